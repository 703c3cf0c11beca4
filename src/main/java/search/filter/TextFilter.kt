package search.filter

import platform.model.CertificateCategory

/**
 * Allows filter implementation for [String]
 */

interface TextFilter {
    /**
     * Returns the categories that match text. It suspends, so call it from a coroutine.
     */
    suspend fun filter(text: String): List<CertificateCategory>
}
