/*
 * Stores the web view list response as JSON in SharedPreferences under one key, serialising with
 * Gson on save and parsing it back on read.
 */
package app.webview

import javax.inject.Inject

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.web_view.list.WebViewListResponse

class WebViewCache @Inject constructor(private val sharedPreferences: SharedPreferences) {

    fun getWebViewList(): WebViewListResponse? {
        val gson = Gson()
        val json = sharedPreferences.getString(WEB_VIEW_LIST, "")
        // A stored value that fails to parse is logged and treated as absent
        return json?.let {
            try {
                gson.fromJson<WebViewListResponse>(it, object : TypeToken<WebViewListResponse>() {}.type)
            } catch (e: Throwable) {
                // The raw stored JSON is written to the log as the message text.
                Log.e("Gson", it, e)
                null
            }
        }
    }

    fun saveWebViewList(value: WebViewListResponse?) {
        // A null value is still serialised and written, rather than the key being removed.
        sharedPreferences.edit().putString(WEB_VIEW_LIST, Gson().toJson(value)).apply()
    }

    companion object {
        private const val WEB_VIEW_LIST = "WEB_VIEW_LIST"
    }

}
