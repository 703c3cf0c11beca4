/*
 * Reacts to download-completion broadcasts by looking up the stored downloader record for the
 * download id and saving the status it reached. It then hands the result to a delegate chosen by
 * the record's receiverKey. A notification is posted when no delegate claims the record. The
 * injected fields are filled in the init block, so they are ready before any broadcast arrives.
 * Everything after the download query runs in a coroutine on the main dispatcher, and only the
 * database work moves to IO.
 */
package com.prirevel.app.service.downloader.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.download.DownloadManager2
import app.download2.DownloadReceiverDelegate
import app.downloader.DownloaderMapper
import app.downloader.DownloaderRepository
import app.network4.NetworkClientFactory
import app.notification.NotificationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoreDownloadReceiver : BroadcastReceiver() {

    @Inject
    lateinit var downloaderRepository: DownloaderRepository

    @Inject
    lateinit var downloadManager: DownloadManager2

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var downloaderBridge: DownloaderMapper

    @JvmSuppressWildcards
    @Inject
    lateinit var downloadReceiver: Map<String, DownloadReceiverDelegate>

    /**
     * The system creates receivers through the no-arg constructor, so the fields are injected here
     * rather than by a constructor.
     */
    init {
        NetworkClientFactory.instance.createClient().injectCoreDownloadReceiver(this)
    }

    /**
     * SupervisorJob keeps each broadcast's coroutine independent, so one failing launch does not
     * cancel others started by this receiver.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onReceive(context: Context, intent: Intent) {

        // A missing extra yields -1, which is still passed to queryDownload and getByDownloadId.
        val downloadId = intent.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID,
            -1)
        // Queried synchronously on the calling thread, before the coroutine starts.
        val download = downloadManager.queryDownload(downloadId)
        scope.launch {
            val downloader = withContext(Dispatchers.IO) { // <- suspending call here

                downloaderRepository.getByDownloadId(downloadId)
            } ?: return@launch
            // A null query result is recorded as STATUS_FAILED.
            downloader.status = download?.status ?: DownloadManager.STATUS_FAILED
            // Fire-and-forget child, so the notification and delegate below may run before the
            // save finishes.
            launch(Dispatchers.IO) {
                downloaderRepository.saveDownloader(downloader)
            }
            val receiverDelegate = downloadReceiver[downloader.receiverKey]

            // A notification is posted only when no delegate is registered for the key or the
            // delegate declines the record.
            if (receiverDelegate == null || !receiverDelegate.canHandle(downloader)) {
                // Status picks the stored intent URI: STATUS_SUCCESSFUL uses completedUri, any
                // other value, including the failed fallback, uses failedUri.
                val pending = downloaderBridge.toDownloadNotification(
                    Intent.parseUri(
                        if (downloader.status == DownloadManager.STATUS_SUCCESSFUL) downloader.completedUri else downloader.failedUri,
                        0
                    )
                )
                notificationService.notify(
                    NotificationHelper.NotificationData(
                        title = pending.title,
                        message = pending.message,
                        action = notificationService.createPendingIntent(pending.action)
                    )
                )
            }

            // Runs whatever canHandle returned, so a delegate that declined is still called after
            // the notification.
            if (download != null && download.status == DownloadManager.STATUS_SUCCESSFUL) {
                // On success the delegate also gets the Uri that DownloadManager2 reports for the
                // id.
                receiverDelegate?.onDownloadFinished(download, downloader, downloadManager.getDownloadUri(downloadId))
            } else {
                // Otherwise the delegate gets the query result, which may be null.
                receiverDelegate?.onDownloadRequested(download, downloader)

            }
        }
    }

}
