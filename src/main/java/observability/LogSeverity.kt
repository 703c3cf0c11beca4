/*
 * Severity levels attached to each log entry.
 */
package observability

import kotlinx.serialization.SerialName

@SerialName("io.dyte.core.observability.LogSeverity")
enum class LogSeverity {
    info,
    error,
    debug,
    log,
    warn
}
