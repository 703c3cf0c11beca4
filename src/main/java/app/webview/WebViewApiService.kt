/*
 * Declares the Retrofit call that fetches the web view list with an authenticated GET request.
 */
package app.webview

import app.network.converter.Authenticated
import app.response.SimpleResponse
import com.prirevel.app.model.web_view.list.WebViewListResponse
import retrofit2.http.GET

interface WebViewApiService {
    @Authenticated
    @GET("api/v3/web-view/list")
    suspend fun fetchWebViewList():
            SimpleResponse<WebViewListResponse>
}
