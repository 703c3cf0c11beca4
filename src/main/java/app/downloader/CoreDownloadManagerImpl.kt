/*
 * Wraps the Android system download service so that a download can be started, tracked, queried
 * and cancelled. startDownload checks the repository for a record with the same file path and
 * returns it if its stored status is running. Otherwise it enqueues a system request, saves a
 * DownloaderModel that carries the notification intents as URI strings, and schedules a unique
 * WorkManager job named after the download id. Queries, cancellation and URI lookups go straight
 * to the system service, which is fetched lazily on first use.
 */
package app.downloader

import javax.inject.Inject

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.download.DownloadManager2
import app.download.DownloadProgress
import app.download.DownloaderModel
import app.download.NotificationContent
import com.google.gson.Gson
import com.prirevel.app.notifications.DownloadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoreDownloadManagerImpl @Inject constructor(
    private val context: Context,
    private val downloaderRepository: DownloaderRepository,
    private val downloaderBridge: DownloaderMapper,
) : DownloadManager2 {

    companion object {
        private fun createDownloadManager(b: CoreDownloadManagerImpl): DownloadManager {
            return b.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
    }

    /**
     * The system service is looked up once, on first access, rather than while the object is being
     * constructed.
     */
    private val downloadManagerLazy by lazy {
        createDownloadManager(this)
    }

    private val downloadManager: DownloadManager
        get() = downloadManagerLazy

    /**
     * starts a download into a public directory, left to the system download manager only
     * */
    override fun startDownloadWithSystemOnly(url: String, filePath: String, dirType: String) {
        // Saves into a shared public directory with a system notification shown during and after
        // the download; the returned id is discarded, so no record is saved and no worker is
        // scheduled.
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setAllowedOverRoaming(true)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                dirType,
                filePath
            )

        downloadManager.enqueue(request)
    }

    /**
     * start file downloading and return the saved downloader model;
     * a download still running for the same file path is returned as is
     * */
    override suspend fun startDownload(
        url: String,
        filePath: String,
        downloaderReceiverKey: String,
        onCompleteIntent: NotificationContent,
        onGoingIntent: NotificationContent,
        onFailedIntent: NotificationContent
    ): DownloaderModel {
        // Runs the repository lookup on the IO dispatcher.
        val findPreviousDownload = checkPreviousDownload(filePath)

        // Only a stored status of STATUS_RUNNING is reused; a missing record or any other status
        // leads to a new request.
        if (findPreviousDownload != null && findPreviousDownload.status == DownloadManager.STATUS_RUNNING) {
            return findPreviousDownload
        }

        // The destination is the app-specific external files directory (a null type means its
        // root), with filePath as the relative name.
        val request = DownloadManager
                .Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(true)
                .setDestinationInExternalFilesDir(context,null, filePath)

        val downloadId = downloadManager.enqueue(request)

        // The status is recorded as running at enqueue time, and each notification's title and
        // message are added as intent extras before the intent is serialized with toUri(0).
        val newDownloaderModel = DownloaderModel(
            downloadId = downloadId,
            filePath = filePath,
            url = url,
            status = DownloadManager.STATUS_RUNNING,
            completedUri = downloaderBridge.toIntent(onCompleteIntent).toUri(0),
            onGoingUri = downloaderBridge.toIntent(onGoingIntent).toUri(0),
            failedUri = downloaderBridge.toIntent(onFailedIntent).toUri(0),
            receiverKey = downloaderReceiverKey,
        )

        // Saved before the worker is scheduled, so the record already exists when the job is
        // enqueued.
        withContext(Dispatchers.IO) {
            downloaderRepository.saveDownloader(newDownloaderModel)
        }

        enqueueWorker(downloadId)
        Log.d("CoreDownloadManager", Gson().toJson(newDownloaderModel))

        return newDownloaderModel
    }

    override fun cancelDownload(downloadId: Long) {
        downloadManager.remove(downloadId)
    }

    override fun queryDownload(downloadId: Long): DownloadProgress? {
        // -1 means there is no download, so null is returned without querying the service.
        if (downloadId == -1L) {
            return null
        }
        val query = DownloadManager.Query().setFilterById(downloadId)
        val data = downloadManager.query(query)
        // Returns null when the query finds no row for the id.
        return downloaderBridge.toDownloadProgress(data)
    }

    override fun getFilePath(downloadId: Long): String {
        // Builds a name from the id rather than a real path, for example id 42 gives
        // "CoreDownloadManager.name.42"; enqueueWorker uses it as the unique work name.
        return "CoreDownloadManager.name.${downloadId}"
    }

    override fun getDownloadUri(downloadId: Long): Uri {
        // Falls back to Uri.EMPTY when the service has no file for the id.
        return downloadManager.getUriForDownloadedFile(downloadId) ?: Uri.EMPTY
    }

    suspend fun checkPreviousDownload(fileName: String): DownloaderModel? {
        return withContext(Dispatchers.IO) {
            downloaderRepository.getByFilePath(fileName)
        }
    }

    private fun enqueueWorker(downloadId: Long) {
        // The worker receives the download id under the key "ID".
        val data = Data.Builder().putLong("ID", downloadId).build()

        val fileName = getFilePath(downloadId)

        val downloadWorker = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setInputData(data)
            .build()

        // REPLACE means scheduling again for the same id cancels any existing work with that name
        // and starts the new one; the returned result is not waited on.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(fileName, ExistingWorkPolicy.REPLACE, downloadWorker)
            .result
    }
}
