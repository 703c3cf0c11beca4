/*
 * Wraps one optional string named any, decoded from JSON as an InboundPayload; with the key absent
 * it stays null, so such objects compare equal and hash to 0.
 */
package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

@Serializable
class WebSocketEmptyModel(
    val any: String? = null
) : InboundPayload() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketEmptyModel) return false
        if (any != other.any) return false
        return true
    }

    /**
     * Equal any values give equal hashes, as equals requires.
     */
    override fun hashCode(): Int = any?.hashCode() ?: 0

    override fun toString(): String {
        return "WebSocketEmptyModel(" +
                "any=" + any +
                ")"
    }
}
