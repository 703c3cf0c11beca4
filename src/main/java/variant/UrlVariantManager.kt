package variant

import api.BaseUrlProvider

/** The backend URL of the Ktor clients, the same one that Retrofit calls. */
class UrlVariantManager {
    fun getUrl(): String = BaseUrlProvider.baseUrl
}
