package search.filter

import platform.model.CertificateCategory

class ListTextFilter(
    private val data: List<CertificateCategory>
) : TextFilter {

    /**
     * Matches a case-insensitive substring of the label, so an empty text returns every item.
     */
    override suspend fun filter(text: String): List<CertificateCategory> {
        return data.filter { item ->
            item.label.contains(other = text, ignoreCase = true)
        }
    }
}
