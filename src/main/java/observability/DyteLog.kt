/*
 * Serializable log entry whose status is mutable, so an uploader can mark it as sending, sent or
 * unsent.
 */
package observability

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.observability.DyteLog")
data class DyteLog(
    val id: Int,
    val message: String,
    val loggedAt: Long,
    var status: LogStatus,
    val logSeverity: LogSeverity
)
