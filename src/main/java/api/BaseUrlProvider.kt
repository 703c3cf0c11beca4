package api

import environment.AppEnvironment

object BaseUrlProvider {

    /**
     * The system property prirevel.baseUrl (set by the tests and the start command) overrides the
     * app's own hosts.
     */
    private fun resolveBaseUrl(): String {
        System.getProperty("prirevel.baseUrl")?.takeIf { it.isNotEmpty() }?.let { return it }
        return if (AppEnvironment.current().flavor().isProduction()) {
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
