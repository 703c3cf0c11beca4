/*
 * Fetches the web view list from the API, wrapping the call in the inherited safeApiCall.
 */
package app.webview

import javax.inject.Inject

import app.network5.CoreRepository

class WebViewRepository @Inject constructor(private val apiService: WebViewApiService) : CoreRepository() {

    suspend fun getWebViewList() =
        safeApiCall {
            apiService.fetchWebViewList()
        }

}
