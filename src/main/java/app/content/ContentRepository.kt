package app.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Contract for reading and storing content items keyed by slug.
 */
@Dao
interface ContentRepository {

    /** Returns the content item stored for [slug]. */
    @Query("SELECT * FROM content WHERE slug = :slug")
    suspend fun fetchItem(slug: String): ContentItem?

    /** Persists the provided [item]. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveItem(item: ContentItem)

    /**
     * Takes a batch of slugs in one suspending call.
     */
    @Query("DELETE FROM content WHERE slug IN (:slug)")
    suspend fun markSlugsRead(slug: List<String>)
}
