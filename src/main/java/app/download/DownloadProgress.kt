/*
 * Snapshot of a download's byte counts and status, with a derived percent.
 */
package app.download

import kotlin.math.max

class DownloadProgress(
    id: Long, downloadedByte: Long,
    totalByte: Long,
    status: Int,
) {
    private val downloadId: Long = id
    val downloadedBytes: Long = downloadedByte
    val totalBytes: Long = totalByte
    val status: Int = status
    /**
     * 50 of 200 bytes gives 25; a non-positive total gives 0, avoiding division by zero.
     */
    val percent = if (totalBytes <= 0L) 0 else (downloadedBytes * 100 / max(totalBytes, 1L)).toInt()
}
