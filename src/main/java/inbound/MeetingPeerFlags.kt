/*
 * Holds nullable peer flags from JSON, and recordere is also read from a "recorder" key but
 * written as "recordere".
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class MeetingPeerFlags(@JsonNames("hiddenParticipant") var hiddenParticipant:Boolean? = null,
                            @JsonNames("recorder") var recordere:Boolean? = null)
