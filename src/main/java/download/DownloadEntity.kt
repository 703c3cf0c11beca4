/*
 * Maps one row of the download table, keyed by file path, holding its download id, url and data
 * string.
 */
package download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download")
class DownloadEntity(
    @ColumnInfo(name = "file_path") @PrimaryKey val filePath: String,
    @ColumnInfo(name = "id") val downloadId: Long,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "data") val data: String
) {
    companion object
}
