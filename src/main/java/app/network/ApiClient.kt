package app.network

import app.filter.FilterPresetClassResponse

/**
 * Keeps the last class filter presets the server sent.
 */
interface ApiClient {

    fun getRequest(): FilterPresetClassResponse

    fun handleResponse(response: FilterPresetClassResponse)
}
