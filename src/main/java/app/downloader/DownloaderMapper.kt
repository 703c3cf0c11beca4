package app.downloader

import javax.inject.Inject

import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.util.Log
import app.download.DownloadProgress
import app.download.DownloaderModel
import app.download.NotificationContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import download.DownloadEntity

/**
 * bridge between data, and utility functionalities.
 * */
class DownloaderMapper @Inject constructor() {

    fun toRoomEntity(data: DownloaderModel): DownloadEntity {
        return DownloadEntity(
            filePath = data.filePath,
            downloadId = data.downloadId,
            url = data.url,
            data = Gson().toJson(data)
        )
    }

    fun toDownloaderModel(data: DownloadEntity?): DownloaderModel? {
        val gson = Gson()
        // A null entity or null JSON gives null without parsing.
        val json = data?.data ?: return null
        return try {
            gson.fromJson<DownloaderModel>(json, DownloaderModelTypeToken().type)
        } catch (e: Throwable) {
            Log.e("Gson", json, e)
            null
        }
    }

    fun toDownloadProgress(data: Cursor): DownloadProgress? {

        // Only the first row is read, and an empty cursor gives null.
        data.moveToFirst()

        if (data.count == 0) {
            return null
        }

        return DownloadProgress(
            id = data.getLong(data.getColumnIndex(DownloadManager.COLUMN_ID)),
            downloadedByte = data.getLong(data.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
            totalByte = data.getLong(data.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
            status = data.getInt(data.getColumnIndex(DownloadManager.COLUMN_STATUS))
        )
    }

    /**
     * Missing extras become empty strings, and the intent itself is kept as the action.
     */
    fun toDownloadNotification(intent: Intent): NotificationContent {
        return NotificationContent(
            title = intent.getStringExtra("CoreDownloadManager.notification.title") ?: "",
            message = intent.getStringExtra("CoreDownloadManager.notification.desc") ?: "",
            action = intent
        )
    }

    fun toIntent(downloadNotification: NotificationContent): Intent {
        // Adds the extras to the Intent held by the notification content and returns that same
        // object, not a new one.
        return downloadNotification.action.apply {
            putExtra(
                "CoreDownloadManager.notification.title",
                downloadNotification.title
            )
            putExtra(
                "CoreDownloadManager.notification.desc",
                downloadNotification.message
            )
        }
    }

    /**
     * captures the generic model type for Gson
     * */
    class DownloaderModelTypeToken : TypeToken<DownloaderModel>()

}
