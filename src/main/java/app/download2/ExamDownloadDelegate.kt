/*
 * Handles a finished exam archive download: it unzips the archive, sends the meta entry and other
 * JSON entries to background parsers that save exam meta and quiz models, deletes the archive,
 * then posts a completed or failed notification. Parsing runs on a private scope after extraction
 * returns, so the notification reflects only reading and deleting the archive, not whether the
 * saves succeeded.
 */
package app.download2

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.DownloadManager.STATUS_SUCCESSFUL
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.download.DownloadManager2
import app.download.DownloadProgress
import app.download.DownloaderModel
import app.downloader.DownloaderMapper
import app.exam.ExamRepository
import app.notification.NotificationHelper
import app.quiz.data.KmmAwareQuizRepository
import app.response.Result
import app.response.SimpleResponse
import app.util2.launchSafely
import com.google.gson.Gson
import com.prirevel.app.model.exam.ExamMeta
import com.prirevel.app.model.quiz.detail.QuizDetailResponse
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.util.zip.ZipInputStream

class ExamDownloadDelegate @Inject constructor(
    private val context: Context,
    private val quizRepository: KmmAwareQuizRepository,
    private val examRepository: ExamRepository,
    private val notificationService: NotificationHelper,
    private val downloaderBridge: DownloaderMapper,
    private val downloadManager: DownloadManager2
) : DownloadReceiverDelegate {

    /**
     * SupervisorJob keeps one failed parse coroutine from cancelling the others launched on this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob(null))

    /**
     * Accepts only downloads that DownloadManager reports as successful.
     */
    override fun canHandle(data: DownloaderModel) = data.status == STATUS_SUCCESSFUL

    @Throws(URISyntaxException::class)
    override fun onDownloadFinished(
        downloadManagerData: DownloadProgress,
        data: DownloaderModel,
        uri: Uri
    ) {
        // Any exception from reading or deleting the archive, including a failed file delete,
        // becomes a failed status.
        val status = try {
            extractZip(uri)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        downloadManager.cancelDownload(data.downloadId)

        val intent = if (status) {
            // The chosen URI is parsed into an intent that the mapper turns into notification text
            // and action; a malformed URI throws URISyntaxException.
            Intent.parseUri(data.completedUri, 0)
        } else {
            Intent.parseUri(data.failedUri, 0)
        }

        val notification = downloaderBridge.toDownloadNotification(intent)

        with(notificationService) {
            notify(
                NotificationHelper.NotificationData(
                    title = notification.title,
                    message = notification.message,
                    action = createPendingIntent(notification.action)
                )
            )
        }
    }

    private fun isMetaFile(uri: Uri): Boolean {
        return uri.lastPathSegment == "meta-v2.json"
    }

    private fun isJsonFile(uri: Uri): Boolean {
        return uri.lastPathSegment?.endsWith(".json") == true
    }

    @Throws(IOException::class)
    private fun extractZip(zipUri: Uri) {
        // A null stream from the resolver skips extraction, but the deletion below still runs.
        context.contentResolver.openInputStream(zipUri)?.use { input ->
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry

                while (entry != null) {

                    // Parsing the name as a URI compares only the last segment, so nested paths
                    // like dir/meta-v2.json still match.
                    val uri = Uri.parse(entry.name)
                    // Meta is checked first because its name also ends in .json; other entries are
                    // skipped.
                    if (isMetaFile(uri)) {
                        // readText stops at the current entry's end, as ZipInputStream reports end
                        // of stream per entry.
                        processMeta(
                            zip.bufferedReader().readText()
                        )
                    } else if (isJsonFile(uri)) {
                        processJson(zip.bufferedReader().readText())
                    }

                    entry = zip.nextEntry
                }
            }
        }

        // Remove the downloaded archive once its entries have been processed
        when (zipUri.scheme) {
            "file" -> {
                val file = File(zipUri.path ?: zipUri.toString())
                if (!file.delete()) throw IOException("Delete failed")
            }
            "content" -> {
                // Content URIs are removed through the resolver; any other scheme leaves the
                // archive in place.
                context.contentResolver.delete(zipUri, null, null)
            }
        }
    }

    private fun processJson(json: String?) {
        // Parsing runs later on the IO dispatcher, so a bad entry is logged and dropped without
        // failing the extraction.
        launchSafely(scope, Dispatchers.IO) {
            val gson = Gson()

            val quiz = json?.let {
                try {
                    val type = object : TypeToken<SimpleResponse<QuizDetailResponse>>() {}.type
                    gson.fromJson<SimpleResponse<QuizDetailResponse>>(it, type)
                } catch (e: Throwable) {
                    Log.e(Gson::class.java.simpleName, it, e)
                    null
                }
            }

            // Only a successful result saves the quiz; null JSON, a parse error or a non-success
            // result does nothing.
            when (val result = quiz?.toResult()) {
                is Result.Success<*> -> {
                    kotlin.run {
                        quizRepository.saveQuizModel((result.data as QuizDetailResponse).quiz)
                    }
                }
                else -> {}
            }
        }
    }

    private fun processMeta(json: String?) {
        launchSafely(scope, Dispatchers.IO) {
            val gson = Gson()

            val examMeta = json?.let {
                try {
                    val type = object : TypeToken<ExamMeta?>() {}.type
                    gson.fromJson<ExamMeta?>(it, type)
                } catch (e: Throwable) {
                    Log.e(Gson::class.java.simpleName, it, e)
                    null
                }
            }

            // A null meta from missing input or a parse error is skipped without saving.
            examMeta?.run {
                examRepository.saveExamMeta(this)
            }
        }
    }
}
