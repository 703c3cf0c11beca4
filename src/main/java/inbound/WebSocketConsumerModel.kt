/*
 * Holds a consumer description decoded from JSON as an InboundPayload: peer and producer ids, its
 * own id, kind, RTP parameters, type, app data and two pause flags. Every property is nullable and
 * defaults to null, so keys absent from the JSON decode as null. Equality, hashing and the text
 * form all cover the same nine properties.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

/**
 * Keys are read under the same names as the properties; rtpParameters and appData decode through
 * ConsumerParams and ConsumerResponse, which need their own serializers for this to compile.
 */
@Serializable
class WebSocketConsumerModel(
    @JsonNames("peerId")
    var peerId: String? = null,

    @JsonNames("producerId")
    var producerId: String? = null,

    @JsonNames("id")
    var id: String? = null,

    @JsonNames("kind")
    var kind: String? = null,

    @JsonNames("rtpParameters")
    var rtpParameters: ConsumerParams? = null,

    @JsonNames("type")
    var type: String? = null,

    @JsonNames("appData")
    var appData: ConsumerResponse? = null,

    @JsonNames("remotelyPaused")
    val remotelyPaused: Boolean? = null,

    @JsonNames("producerPaused")
    val producerPaused: Boolean? = null
) : InboundPayload() {

    /**
     * Value equality over all nine properties, returning false at the first mismatch; two nulls
     * count as equal, and rtpParameters and appData compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketConsumerModel) return false
        if (peerId != other.peerId) return false
        if (producerId != other.producerId) return false
        if (id != other.id) return false
        if (kind != other.kind) return false
        if (rtpParameters != other.rtpParameters) return false
        if (type != other.type) return false
        if (appData != other.appData) return false
        if (remotelyPaused != other.remotelyPaused) return false
        if (producerPaused != other.producerPaused) return false
        return true
    }

    /**
     * Folds the same nine properties with the 31 multiplier, a null adding 0, so objects equal
     * under equals get equal hashes; with only peerId set the result is peerId.hashCode() times 31
     * to the 8th, and with all null it is 0. Most properties are var, so the hash follows their
     * current values.
     */
    override fun hashCode(): Int {
        var result = peerId?.hashCode() ?: 0
        result = 31 * result + (producerId?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (rtpParameters?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (appData?.hashCode() ?: 0)
        result = 31 * result + (remotelyPaused?.hashCode() ?: 0)
        result = 31 * result + (producerPaused?.hashCode() ?: 0)
        return result
    }

    /**
     * Null properties print as the text null; nested objects print through their own toString.
     */
    override fun toString(): String {
        return "WebSocketConsumerModel(" +
                "peerId=" + peerId + ", " +
                "producerId=" + producerId + ", " +
                "id=" + id + ", " +
                "kind=" + kind + ", " +
                "rtpParameters=" + rtpParameters + ", " +
                "type=" + type + ", " +
                "appData=" + appData + ", " +
                "remotelyPaused=" + remotelyPaused + ", " +
                "producerPaused=" + producerPaused +
                ")"
    }
}
