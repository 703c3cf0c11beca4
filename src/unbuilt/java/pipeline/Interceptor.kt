/*
 * Declares a suspending interceptor that receives a chain holding the current request and
 * continues it through proceed.
 */
package pipeline

import request.Request
import request.Response

interface Interceptor {
    suspend fun intercept(chain: Chain): Response

    interface Chain {
        fun getRequest(): Request
        fun proceed(): response.Response
    }
}
