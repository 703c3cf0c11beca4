package socket

/**
 * The connection events a Socket reports to the handlers registered with Socket.on, each by the
 * name it has on the wire when the server sends it as an event.
 */
enum class SocketEvent(val eventName: String) {
    CONNECT("connect"),
    CONNECTING("connecting"),
    DISCONNECT("disconnect"),
    CONNECT_ERROR("connect_error"),
    RECONNECT("reconnect"),
    RECONNECT_ATTEMPT("reconnect_attempt"),
    PING("ping"),
    PONG("pong"),
    MESSAGE("message"),
}
