/*
 * Defines download operations keyed by a Long id: start a download through the system alone
 * (defaulting to the Downloads directory) or with a receiver key and three notification contents,
 * then query progress, cancel, or resolve its path and Uri.
 */
package app.download

import android.net.Uri
import android.os.Environment

interface DownloadManager2 {

    fun queryDownload(id: Long): DownloadProgress?

    fun startDownloadWithSystemOnly(
        url: String,
        filePath: String,
        dirType: String = Environment.DIRECTORY_DOWNLOADS
    )

    suspend fun startDownload(
        url: String,
        filePath: String,
        downloaderReceiverKey: String,
        onCompleteIntent: NotificationContent,
        onGoingIntent: NotificationContent,
        onFailedIntent: NotificationContent
    ): DownloaderModel

    fun cancelDownload(downloadId: Long)
    fun getFilePath(id: Long): String?

    fun getDownloadUri(id: Long): Uri

}
