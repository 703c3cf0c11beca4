package app.ui

import javax.inject.Inject

import app.preference.UserSharedPreference

/**
 * Headers of the older Volley requests: the signed-in user's bearer token and the app's fixed
 * headers, as the Retrofit client (api.ApiClientFactory) sends them. Callers read them as
 * headers, headers() or getHeaders().
 */
class VolleyUtil @Inject constructor(private val userSharedPreference: UserSharedPreference) {

    val headers: Map<String, String>
        @JvmName("headersMap") get() = mapOf(
            "Authorization" to "Bearer ${userSharedPreference.activeAccessToken.orEmpty()}",
            "Accept" to "application/json",
            "X-Requested-With" to "XMLHttpRequest",
            "Version" to "1.56.1",
            "Platform" to "Android",
        )

    fun headers(): Map<String, String> = headers

    fun getHeaders(): Map<String, String> = headers
}
