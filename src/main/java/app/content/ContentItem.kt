package app.content

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A single content item identified by a [slug], holding its [data].
 */
@Entity(tableName = "content")
class ContentItem(
    @PrimaryKey val slug: String,
    val data: String
) {
    /**
     * An empty companion lets extensions be declared on ContentItem.Companion.
     */
    companion object
}
