/*
 * Keeps the last filter preset response in SharedPreferences as JSON through the ApiClient
 * interface. handleResponse overwrites the saved JSON, and getRequest reads it back into a
 * FilterPresetClassResponse.
 */
package app.onlineclass.service

import javax.inject.Inject

import android.content.SharedPreferences
import app.filter.FilterPresetClassResponse
import app.network.ApiClient
import com.google.gson.Gson

class FilterPresetPreferences @Inject constructor(private val sharedPreferences: SharedPreferences) : ApiClient {

    companion object {
        private const val ONLINE_CLASS_PREFERENCES = "ClassSharedPreference"
        private const val KEY_FILTER_PRESET = "$ONLINE_CLASS_PREFERENCES.filter_preset"
    }

    /**
     * When nothing is saved, "{}" makes Gson return an object with no fields set rather than null.
     */
    override fun getRequest(): FilterPresetClassResponse = Gson().fromJson(
        sharedPreferences.getString(KEY_FILTER_PRESET, null) ?: "{}",
        FilterPresetClassResponse::class.java
    )

    override fun handleResponse(response: FilterPresetClassResponse) {
        sharedPreferences.edit().putString(KEY_FILTER_PRESET, Gson().toJson(response)).apply()
    }

}
