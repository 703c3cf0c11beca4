package app.content

/**
 * Contract for reading and storing content items keyed by slug.
 */
interface ContentRepository {

    /** Returns the content item stored for [slug]. */
    suspend fun fetchItem(slug: String): ContentItem?

    /** Persists the provided [item]. */
    suspend fun saveItem(item: ContentItem)

    /**
     * Takes a batch of slugs in one suspending call.
     */
    suspend fun markSlugsRead(slug: List<String>)
}
