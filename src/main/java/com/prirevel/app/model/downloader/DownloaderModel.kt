/*
 * Holds one download's id, source URL, status code and URI strings for the completed, ongoing and
 * failed states.
 */
package com.prirevel.app.model.downloader

import com.google.gson.annotations.SerializedName

/**
 * filePath maps to the JSON key file_name; status is the only field that can change after
 * construction.
 */
class DownloaderModel(
    @SerializedName("download_id") val downloadId: Long,
    @SerializedName("file_name") val filePath: String,
    @SerializedName("url") val url: String,
    @SerializedName("status") var status: Int,
    @SerializedName("completed_uri") val completedUri: String,
    @SerializedName("on_going_uri") val onGoingUri: String,
    @SerializedName("failed_uri") val failedUri: String,
    @SerializedName("receiver_key") val receiverKey: String?
) {
}
