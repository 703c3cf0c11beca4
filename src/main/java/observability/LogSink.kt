/*
 * Logging contract: record messages at three levels, set an organization id and flush pending
 * entries.
 */
package observability

interface LogSink {
    fun setOrganizationId(organizationId: String)

    fun log(message: String)

    fun logError(message: String)

    fun logWarning(message: String)

    fun flush()
}
