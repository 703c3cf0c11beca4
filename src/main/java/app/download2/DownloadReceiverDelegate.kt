/*
 * Contract for reacting to downloads: canHandle says whether an implementation takes one, the
 * request hook defaults to doing nothing, and the finish hook may throw URISyntaxException.
 */
package app.download2

import android.net.Uri
import app.download.DownloadProgress
import app.download.DownloaderModel
import java.net.URISyntaxException

interface DownloadReceiverDelegate {

    fun canHandle(data: DownloaderModel): Boolean

    fun onDownloadRequested(
        downloadManagerData: DownloadProgress?,
        data: DownloaderModel
    ) {
    }

    @Throws(URISyntaxException::class)
    fun onDownloadFinished(
        downloadManagerData: DownloadProgress,
        data: DownloaderModel,
        uri: Uri
    )
}
