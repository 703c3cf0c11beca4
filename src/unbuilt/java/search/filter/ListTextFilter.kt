package search.filter

import certificate.CertificateCategory

class ListTextFilter(
    private val data: List<CertificateCategory>
) : TextFilter {

    /**
     * Matches a case-insensitive substring of the name, so an empty text returns every item.
     */
    override suspend fun filter(text: String): List<CertificateCategory> {
        return data.filter { item ->
            item.name.contains(other = text, ignoreCase = true)
        }
    }
}
