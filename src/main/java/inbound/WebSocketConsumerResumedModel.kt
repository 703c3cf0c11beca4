/*
 * Carries one nullable id decoded from JSON as an InboundPayload; a missing id key leaves it null,
 * and equality, hash and text form depend on id alone.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

@Serializable
class WebSocketConsumerResumedModel(
	@JsonNames("id")
	var id: String? = null
) : InboundPayload() {

	override
	fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WebSocketConsumerResumedModel) return false
		if (this.id != other.id) return false
		return true
	}

	override
	fun hashCode(): Int {
		// A null id hashes to 0, matching equals, where two null ids are equal.
		var result = id?.hashCode() ?: 0
		return result
	}

	override
	fun toString() =
		"WebSocketConsumerResumedModel(" +
			"id=" + this.id +
		")"
}
