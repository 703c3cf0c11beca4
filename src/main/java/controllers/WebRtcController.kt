/*
 * Carries media transport steps over socket events: connecting transports, producing media and
 * looking up consumers that the socket reported. produce returns the producer id from the parsed
 * response. For video it also keeps the produce data; when stage video is off, it sends nothing
 * and returns an empty string, leaving closeTransports to send the kept data later.
 * getRtpCapabilities returns the latest video producer id, which is null until one is known.
 */
package controllers

import events.EventType
import inbound.ConsumerResponse
import inbound.WebSocketConsumerModel
import inbound.WebSocketProducerConnectModel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.JsonCodecHolder
import dyte.room.ProduceData

class WebRtcController(
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), MediaTransportController {

    private val consumers: ArrayList<WebSocketConsumerModel> = arrayListOf()


    override fun getConsumerParameters(consumerId: String): String {
        // Returns the stored consumer's kind; an unknown id throws IllegalArgumentException.
        return consumers.find { it.id == consumerId }?.let { it.kind }
            ?: throw IllegalArgumentException("consumer with $consumerId not found")
    }

    override fun connectTransport(transportId: String, dtlsParameters: String) {
        container.recordingController.log("onReceiveTransportConnected")
        val map = HashMap<String, JsonElement>()
        map["transportId"] = JsonPrimitive(transportId)
        // The DTLS text is parsed into a JSON element so that it is sent as nested JSON rather
        // than as a quoted string, so it must be JSON text.
        map["dtlsParameters"] = JsonCodecHolder.base64JsonCodec.parseToJsonElement(dtlsParameters)
        container.webinarController.buildEvent(
            EventType.CONNECT_WEB_RTC_TRANSPORT,
            JsonObject(map)
        )
    }

    private lateinit var _produceData: ProduceData
    fun getProducer(): ProduceData {
        return _produceData
    }

    fun resetProducer() {
    }

    override fun produce(
        transportId: String,
        kind: String,
        rtpParameters: String,
        appData: String?
    ): String {
        // Video data is kept so it can be produced later; it is only sent now when video is enabled
        if (kind == "video") {
            // Every video call overwrites the kept data, so closeTransports sends the latest one.
            _produceData = ProduceData(transportId, kind, rtpParameters, appData)
            if (!container.stageController.getStage().isVideoEnabled()) {
                return ""
            }
        }

        val map = HashMap<String, JsonElement>()
        map["transportId"] = JsonPrimitive(transportId)
        map["rtpParameters"] = JsonCodecHolder.base64JsonCodec.parseToJsonElement(rtpParameters)
        map["kind"] = JsonPrimitive(kind)
        if (appData != null) {
            map["appData"] = JsonCodecHolder.base64JsonCodec.parseToJsonElement(appData)
        }
        // Example: kind "audio" is always sent here. Kind "video" is sent only when the stage's
        // video is enabled, and its id is then also kept for getRtpCapabilities.
        val producer = container.webinarController.buildEvent(EventType.PRODUCE, JsonObject(map))

        val response = container.analyticsController.parse(producer)

        val producerConnectModel = response.payload as WebSocketProducerConnectModel

        if (kind == "video") {
            videoProducerId = requireNotNull(producerConnectModel.id)
        }
        // Throws if the response carries no producer id.
        return requireNotNull(producerConnectModel.id)
    }

    override fun connectConsumerTransport(transportId: String, dtlsParameters: String) {
        container.recordingController.log("onSendTransportConnected")

        val map = HashMap<String, JsonElement>()
        map["transportId"] = JsonPrimitive(transportId)
        map["dtlsParameters"] = JsonCodecHolder.base64JsonCodec.parseToJsonElement(dtlsParameters)
        // Sends the same event and payload as connectTransport; only the log line differs.
        container.webinarController.buildEvent(
            EventType.CONNECT_WEB_RTC_TRANSPORT,
            JsonObject(map)
        )
    }

    private var videoProducerId: String? = null
    override fun getRtpCapabilities(): String? {
        return videoProducerId
    }


    override fun onConsumerCreated(webSocketConsumerModel: WebSocketConsumerModel) {
        // Consumers are only ever added in this class, so lookups see every consumer reported
        // since creation.
        consumers.add(webSocketConsumerModel)
    }

    // Produces the stored video data and records the resulting producer id
    override fun closeTransports() {
        // There is nothing to send until produce has kept video data. The kept data isn't cleared
        // afterwards, so each call sends it again.
        if (!::_produceData.isInitialized) {
            return
        }
        val map = HashMap<String, JsonElement>()
        map["transportId"] = JsonPrimitive(getProducer().transportId)
        map["rtpParameters"] =
            JsonCodecHolder.base64JsonCodec.parseToJsonElement(getProducer().rtpParameters!!)
        map["kind"] = JsonPrimitive(getProducer().kind)
        // appData is nullable in produce, so it is only sent when it was stored.
        val appData = getProducer().appData
        if (appData != null) {
            map["appData"] = JsonCodecHolder.base64JsonCodec.parseToJsonElement(appData)
        }

        val producerConnectModel = container.analyticsController.parse(
            container.webinarController.buildEvent(EventType.PRODUCE, JsonObject(map))
        ).payload as WebSocketProducerConnectModel
        val productId = requireNotNull(producerConnectModel.id)
        videoProducerId = productId
    }

    override fun getConsumer(consumerId: String): ConsumerResponse {
        // An unknown id throws NullPointerException, and a consumer without app data throws
        // IllegalArgumentException.
        val consumer = consumers.find { it.id == consumerId }!!
        return requireNotNull(consumer.appData)
    }


}
