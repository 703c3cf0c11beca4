package payloadmodel

/**
 * The payload of a meeting socket event, as SocketEventParser decodes it by event type and the
 * socket controller hands it, cast to its model, to the stores.
 */
abstract class InboundPayload
