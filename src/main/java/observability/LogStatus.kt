/*
 * Upload states of a log entry: not sent, in flight, or sent.
 */
package observability

import kotlinx.serialization.SerialName

@SerialName("io.dyte.core.observability.LogStatus")
enum class LogStatus {
    NONE,
    PROCESSIGN,
    PUSHED
}
