/*
 * OkHttp interceptor that passes each request on unchanged and returns the response as received;
 * its constructor options and builder setters are accepted but never stored.
 */
package app.networklog

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class NetworkLogInterceptor (
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null,
)
 :Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        return response
    }

    /** Builder options are accepted but have no effect on the built interceptor. */
    public class NetworkLogInterceptorBuilder(private val context: Context) {

        /**
         * Each setter ignores its argument and returns the same builder so that calls can be
         * chained.
         */
        fun setEnabled(enable: Boolean): NetworkLogInterceptorBuilder {
        return this
        }


        public fun setCollector(collector: NetworkLogConfig): NetworkLogInterceptorBuilder {
            return this
        }

        fun setMaxContentLength(length: Long): NetworkLogInterceptorBuilder {
            return this
        }

        fun setHeadersToRedact(headerNames: Iterable<String>): NetworkLogInterceptorBuilder {
            return this
        }


        /**
         * Only the context is passed on, so the other constructor parameters keep their null
         * defaults.
         */
        fun build(): NetworkLogInterceptor {
            return NetworkLogInterceptor(context)
        }
    }
}
