/*
 * Declares the media transport calls, with RTP capabilities and DTLS and RTP parameters passed as
 * strings. Transports are connected by id, produce returns a string, and consumers arrive through
 * onConsumerCreated and are looked up by consumer id.
 */
package controllers

import inbound.ConsumerResponse
import inbound.WebSocketConsumerModel

interface MediaTransportController {
    fun getRtpCapabilities(): String?

    fun connectTransport(transportId: String, dtlsParameters: String)


    fun connectConsumerTransport(transportId: String, dtlsParameters: String)

    fun getConsumerParameters(consumerId: String): String
    fun produce(
        transportId: String,
        kind: String,
        rtpParameters: String,
        appData: String?
    ): String

    fun closeTransports()

    fun onConsumerCreated(webSocketConsumerModel: WebSocketConsumerModel)

    fun getConsumer(consumerId: String): ConsumerResponse
}
