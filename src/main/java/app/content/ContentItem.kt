package app.content

/**
 * A single content item identified by a [slug], holding its [data].
 */
class ContentItem(
    val slug: String,
    val data: String
) {
    /**
     * An empty companion lets extensions be declared on ContentItem.Companion.
     */
    companion object
}
