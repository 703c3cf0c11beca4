/*
 * Contract for the media session: start and stop, separate send and receive transports built from
 * a SessionModel and ICE servers, router RTP capabilities, and creating, consuming and closing
 * consumers.
 */
package app.call

import controllers.ControllerContainer
import inbound.WebSocketConsumerClosedModel
import inbound.WebSocketConsumerModel
import models.IceServerData
import socket.outbound.SessionModel

interface MediaController {
    fun startSession()
    fun stopSession()
    fun isConnected(): Boolean
    fun getRtpCapabilitiesString(): Pair<Any?, Any?>
    fun isProducing(): Boolean
    fun isConsuming(): Boolean
    fun setRouterRtpCapabilities(routerRtpCapabilitiesString: String)
    /**
     * Completion is signalled through onDone rather than a return value, as with resumeProducer.
     */
    fun consumeRemote(webSocketConsumerModel: WebSocketConsumerModel, onDone: () -> Unit)
    fun createConsumer(webSocketConsumerModel: WebSocketConsumerClosedModel)
    fun closeConsumer(id: String)
    fun isDisposed(): Boolean
    fun createSendTransport(model: SessionModel, iceServers: List<IceServerData>)
    fun resumeProducer(id: String, producing: Boolean, onDone: () -> Unit)
    fun createRecvTransport(model: SessionModel, iceServers: List<IceServerData>)
    fun init(controllerContainer: ControllerContainer)
}
