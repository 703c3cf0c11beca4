/*
 * Builds the OkHttp client behind the API, and the Chucker interceptor that it installs as its
 * last interceptor. Each request first gets bearer, device and version headers. It is then
 * rewritten to read only from the disk cache when the device reports no connection. After that it
 * is logged with the Authorization value redacted and captured by Chucker. The token lambda and
 * the device configuration are read again on every request, so a new token or a rotation shows up
 * without rebuilding the client.
 */
package api

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object ApiClientFactory {

    /**
     * Returns false when there is no active network at all, as well as when one exists but is not
     * connected.
     */
    private fun isConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
    /**
     * Chucker keeps at most 250,000 bytes of each body, and its empty redaction set hides no
     * headers in its own view.
     */
    fun createImageLoader(context : Context) : ChuckerInterceptor{
       return ChuckerInterceptor
           .Builder(context)
           .collector(ChuckerCollector(context, false))
           .maxContentLength(250_000L)
           .redactHeaders(setOf())
           .alwaysReadResponseBody(false)
           .build()
    }

    /**
     * The default cache size works out to 10 × 1024 × 1024 = 10,485,760 bytes in the app's cache
     * directory.
     */
    fun createHttpClient(
        context: Context,
        cacheSize: Long = 10L * 1024 * 1024,
        accessTokenBuilder: () -> String
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.BODY
            // Keep the bearer token out of the log output
            it.redactHeader("Authorization")
        }
        val cacheDir = context.cacheDir
        val cache = Cache(cacheDir, cacheSize)
        // Application interceptors run in the order they are added, so the logger and Chucker see
        // the headers set by the first interceptor and the cache rewrite made by the second.
        return OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader(
                            "Authorization",
                            "Bearer ${accessTokenBuilder()}"
                        )
                        .addHeader("Content-Type", "application/json")
                        .addHeader("X-Requested-With","XMLHttpRequest")
                        .addHeader("Version", "1.56.1")
                        .addHeader("Platform", "Android")
                        .addHeader(
                            "Device-Orientation",
                            when (context.resources.configuration.orientation) {
                                // A screen whose smallest width is 411dp is reported as phone, and
                                // one of 800dp as tablet.
                                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                                else -> "undefined"
                            }
                        )
                        .addHeader(
                            "Device-Type",
                            if (context.resources.configuration.smallestScreenWidthDp < 600) "phone" else "tablet")
                        .build()
                )
            })
            .addInterceptor(Interceptor { chain ->
                val originalRequest = chain.request()
                // When offline, answer from the cache even if the entry is up to 30 days stale
                val request = if (!isConnected(context)) {
                    // 60 × 60 × 24 × 30 = 2,592,000 seconds.
                    val maxStale = 60 * 60 * 24 * 30
                    originalRequest.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                        .removeHeader("Pragma")
                        .build()
                } else {
                    // When online, the request passes through unchanged and normal HTTP caching
                    // rules apply.
                    originalRequest
                }
                chain.proceed(request)
            })
            .addInterceptor(loggingInterceptor)
            .addInterceptor(createImageLoader(context))
            .readTimeout(60, TimeUnit.SECONDS).cache(cache).build()
    }
}
