package network

import api.BaseUrlProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import models.PresignedUrlResponse

/**
 * Asks the server where a chat file may be uploaded: the answer holds the upload URL (a PUT) and
 * the link that the chat message carries. Null when the server refuses.
 */
class FileUploadApi(private val baseUrl: String = BaseUrlProvider.baseUrl) {
    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(JsonCodecHolder.json)
        }
    }

    suspend fun getPresignedUrl(fileName: String, roomName: String): PresignedUrlResponse? {
        val response = httpClient.get("${baseUrl.trimEnd('/')}/file-upload/presigned-url") {
            parameter("fileName", fileName)
            parameter("roomName", roomName)
        }
        return if (response.status.isSuccess()) response.body<PresignedUrlResponse>() else null
    }
}
