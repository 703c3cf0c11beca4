/*
 * Nullable transport, kind, RTP parameters and app data, all held as strings.
 */
package dyte.room

data class ProduceData(
    val transportId: String?,
    val kind: String?,
    val rtpParameters: String?,
    val appData: String?
)
