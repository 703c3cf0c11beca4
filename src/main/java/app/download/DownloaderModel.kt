/*
 * Holds a download's id, path, url, status, notification Uris and receiver key, in a form both
 * Gson and kotlinx.serialization can handle; status is the only mutable field.
 */
package app.download

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.core.service.downloader.DownloaderModel")
class DownloaderModel(
    @SerializedName(value = "download_id")
    val downloadId: Long = 0,
    @SerializedName(value = "file_name")
    val filePath: String = "",
    @SerializedName(value = "url")
    val url: String = "",
    @SerializedName(value = "status")
    var status: Int = 0,
    @SerializedName(value = "completed_uri")
    val completedUri: String = "",
    @SerializedName(value = "on_going_uri")
    val onGoingUri: String = "",
    @SerializedName(value = "failed_uri")
    val failedUri: String = "",
    @SerializedName(value = "receiver_key")
    val receiverKey: String? = null,
)
