/*
 * Reads and writes download rows through Room. Saving a row with an existing file_path replaces
 * it, because file_path is the primary key.
 */
package download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: DownloadEntity)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM download WHERE id = :downloadId")
    suspend fun findById(downloadId: Long): DownloadEntity?

    @Query("SELECT * FROM download WHERE file_path = :filePath LIMIT 1")
    suspend fun findByFilePath(filePath: String): DownloadEntity?
}
