/*
 * Bundles a list of log entries with their meeting metadata and a service name into one
 * serializable payload.
 */
package observability

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.observability.PostDyteLogs")
data class PostDyteLogs(
    val meetingMetadata: MeetingMetaData,
    val logs: List<DyteLog>,
    val serviceName: String
)
