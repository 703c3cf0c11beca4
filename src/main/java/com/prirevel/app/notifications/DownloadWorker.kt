/*
 * Watches one system download and mirrors its progress in a notification. The download id comes
 * from the input data and selects both the stored model, which supplies the notification text, and
 * the status that the download manager reports. doWork shows a start notification and then polls
 * once a second, updating the notification and the worker's progress data. When polling stops it
 * cancels the notification and returns success only if the final status is the successful one. The
 * fields are injected in init, so they are set before doWork runs.
 */
package com.prirevel.app.notifications

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.network4.NetworkClientFactory
import app.download.DownloadProgress
import app.download.DownloaderModel
import app.download.NotificationContent
import app.downloader.CoreDownloadManagerImpl
import app.downloader.DownloaderMapper
import app.downloader.DownloaderRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import app.notification.NotificationHelper
import java.text.StringCharacterIterator
import java.util.concurrent.TimeUnit

class DownloadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context,
    workerParams
) {
    init {
        NetworkClientFactory
            .createClient()
            .injectDownloadWorker(this)
    }

    companion object {
        const val STATUS_DONE = DownloadManager.STATUS_SUCCESSFUL

        @JvmStatic
        private fun readDownloadId(workerParams: WorkerParameters): Long {
            // If the caller put no "ID" into the input data, the id is -1.
            return workerParams.inputData.getLong("ID", -1L)
        }
    }

    /**
     * The id is read once, on first use, and stays fixed for the life of the worker.
     */
    private val downloadId: Long by lazy { readDownloadId(workerParams) }

    /**
     * This getter asks the download manager again on every read, so each poll sees fresh status,
     * and null means the query found nothing.
     */
    private val downloadStatus: DownloadProgress?
        get() = coreDownloadManager.queryDownload(downloadId)

    @Inject
    lateinit var coreDownloadManager: CoreDownloadManagerImpl

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var downloaderRepository: DownloaderRepository

    @Inject
    lateinit var downloaderBridge: DownloaderMapper

    /**
     * Formats a byte count with binary units, e.g. "1.5 MiB".
     */
    fun Long.formatBytes(): String {
        // Long.MIN_VALUE has no positive counterpart, so it maps to Long.MAX_VALUE to keep abs
        // from overflowing.
        val absB: Long = if (this == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(this)
        // Values below 1024 in either direction return as plain bytes, keeping the sign, e.g. -5
        // gives "-5 B".
        if (absB < 1024L) {
            return this.toString() + " B"
        }
        var value = absB
        val ci = StringCharacterIterator("KMGTPE")
        var i = 40
        // Each pass divides value by 1024 and moves to the next unit letter. For 1536 no threshold
        // is passed, so the loop does not run and the letter stays K.
        while (i >= 0 && absB > 0xfffccccccccccccL shr i) {
            value = value shr 10
            ci.next()
            i -= 10
        }
        value *= java.lang.Long.signum(this).toLong()
        // The final division by 1024.0 provides the fraction, e.g. 1536 / 1024.0 with K gives "1.5
        // KiB".
        return java.lang.String.format("%.1f %ciB", value / 1024.0, ci.current())
    }

    override suspend fun doWork(): Result {
        // This local shadows the status property and keeps the last polled status for the result
        // check after the loop.
        var downloadStatus: DownloadProgress? = null

        // use the current time as notification id
        val notificationId = System.currentTimeMillis().toInt()
        val downloadStartedTitle = "Staring Download"
        // The stored ongoing URI is parsed back into an Intent, and the mapper turns it into the
        // title and subtext used by the progress updates.
        val downloaderModel: DownloaderModel? = downloaderRepository.getByDownloadId(downloadId)
        val intent: Intent = Intent.parseUri(downloaderModel?.onGoingUri, 0)
        val notificationData: NotificationContent = downloaderBridge.toDownloadNotification(intent)

        // The start notification uses no vibration and a fixed progress of 25 with no maximum.
        // Later updates reuse notificationId, so they replace it.
        notificationService.notify(
            NotificationHelper.NotificationData(
                title = downloadStartedTitle,
                progress = 25,
                maxProgress = null,
                notificationId = notificationId
            ),
            channelData = NotificationHelper.ChannelData(vibration = false),
            channelId = NotificationHelper.ChannelType.DOWNLOAD
        )

        // poll the progress once a second while the download is running
        while (true) {
            // The property is read through this because the local variable of the same name hides
            // it.
            downloadStatus = this.downloadStatus

            // A missing status shows as "0 B / 0 B" rather than failing.
            val message = "${(downloadStatus?.downloadedBytes ?: 0L).formatBytes()} / ${(downloadStatus?.totalBytes ?: 0L).formatBytes()}"

            notificationService.notify(
                NotificationHelper.NotificationData(
                    title = notificationData.title,
                    message = message,
                    progress = downloadStatus?.percent,
                    maxProgress = 100,
                    notificationId = notificationId,
                    subText = notificationData.message
                ),
                channelData = NotificationHelper.ChannelData(
                    vibration = true,
                    importance = NotificationHelper.Importance.IMPORTANCE_DEFAULT
                ),
                channelId = NotificationHelper.ChannelType.DOWNLOAD
            )

            // Observers of this work get the percent under "PROGRESS"; the value is null when the
            // manager returns no status.
            setProgress(workDataOf("PROGRESS" to downloadStatus?.percent))
            // The wait comes before the exit checks, so the last status stays shown for a second.
            // The loop ends on no status, 100 percent, or any status other than running, pending or paused.
            delay(TimeUnit.SECONDS.toMillis(1))
            if (downloadStatus == null) break
            else if (downloadStatus.percent == 100) break
            else if (downloadStatus.status != DownloadManager.STATUS_RUNNING &&
                downloadStatus.status != DownloadManager.STATUS_PENDING &&
                downloadStatus.status != DownloadManager.STATUS_PAUSED) break
        }

        // After the loop the progress reads 100 whatever the outcome, so observers see the work as
        // finished even on failure.
        setProgress(workDataOf("PROGRESS" to 100))

        // Cancelling by the same id removes the progress notification that the loop kept updating.
        notificationService.cancel(notificationId)

        // Success only when the final status equals STATUS_DONE (8, which is
        // DownloadManager.STATUS_SUCCESSFUL); any other status fails.
        return if (downloadStatus != null) {
            when (downloadStatus.status) {
                STATUS_DONE -> Result.success()
                else -> Result.failure()
            }
        } else {
            // If the final poll found nothing, the stored model's status decides success instead,
            // and a missing model fails.
            val downloaderModel = downloaderRepository.getByDownloadId(downloadId)

            when (downloaderModel?.status) {
                STATUS_DONE -> Result.success()
                else -> Result.failure()
            }
        }
    }
}
