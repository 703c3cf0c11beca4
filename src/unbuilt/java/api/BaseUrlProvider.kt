package api

import environment.AppEnvironment

object BaseUrlProvider {

    private fun resolveBaseUrl(): String {
        return if (AppEnvironment.getConfig().getEnvironment().isProduction()) {
            "https://question.learning.example/"
        } else {
            "https://dev.learning.example/"
        }
    }

    /**
     * Resolved once, when the object is first used; later environment changes do not alter it.
     */
    val baseUrl: String = resolveBaseUrl()

}
