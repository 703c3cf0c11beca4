package app.network3

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig

/**
 * Tạo [HttpClient] sử dụng engine OkHttp.
 * Tự động gắn các interceptors từ [NetworkComponent], sau đó áp dụng [block].
 */
fun baseHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) {
        engine {
            addInterceptors(this)
        }
        // The block runs after the engine setup, so the caller's settings are added on top of the
        // interceptors.
        block(this)
    }

private fun addInterceptors(engine: OkHttpConfig) {
    // Each new client builds a new NetworkComponent and asks it for the interceptors.
    val interceptors = NetworkComponent().getService().getInterceptors()
    interceptors.forEach { engine.addInterceptor(it) }
}
