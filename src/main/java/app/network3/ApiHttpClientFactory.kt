/*
 * Builds the API HttpClient on the OkHttp client from baseHttpClient, then adds logging, timeouts,
 * JSON content negotiation and default request settings. createApiHttpClient passes its three
 * managers to configureBaseClient, which runs inside the client's config block. The base URL comes
 * from the URL variant manager through UrlFormatter. The bearer token and platform info are read
 * by the defaultRequest block.
 */
package app.network3

import auth.BearerManager
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import app.logging.Logger2
import platform.NetworkPlatformManager
import json.JsonProvider
import url.UrlFormatter
import variant.UrlVariantManager

/**
 * Tạo HttpClient dùng cho API.
 * Cấu hình logging, timeout, serialization JSON, header mặc định.
 */
fun createApiHttpClient(
    bearerManager: BearerManager,
    urlVariantManager: UrlVariantManager,
    networkPlatformManager: NetworkPlatformManager,
): HttpClient =
    baseHttpClient {
        configureBaseClient(urlVariantManager, bearerManager, networkPlatformManager)
    }

private fun HttpClientConfig<*>.configureBaseClient(
    urlVariantManager: UrlVariantManager,
    bearerManager: BearerManager,
    networkPlatformManager: NetworkPlatformManager,
) {
    // With expectSuccess on, Ktor throws on non-2xx responses instead of returning them to the
    // caller.
    expectSuccess = true

    install(Logging) {
        logger =
            object : Logger {
                override fun log(message: String) {
                    Logger2.log(message, tag = "Sample-API")
                }
            }
        level = LogLevel.ALL
        // Không ghi bearer token ra log
        sanitizeHeader { header -> header == HttpHeaders.Authorization }
    }

    install(HttpTimeout) {
        // 60 * 1_000L = 60,000 ms, one minute, used for the request, socket and connect timeouts.
        val timeout = 60 * 1_000L
        requestTimeoutMillis = timeout
        socketTimeoutMillis = timeout
        connectTimeoutMillis = timeout
    }

    install(ContentNegotiation) {
        json(JsonProvider.createJson())
    }

    defaultRequest {
        url(UrlFormatter.instance.format(urlVariantManager.getUrl()))
        // Version and Platform headers are nested under the token check, so requests without a
        // token carry none of the three headers.
        bearerManager.getToken()?.let { token ->
            header(HttpHeaders.Authorization, "Bearer $token")
            // A null platform info still leaves the Authorization header set.
            networkPlatformManager.getPlatformInfo()?.let {
                header("Version", it.version)
                header("Platform", it.platform)
            }
        }
    }
}
