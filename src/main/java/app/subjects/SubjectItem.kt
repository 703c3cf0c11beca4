/*
 * Room entity for table subjectItem, storing one data string per year and subject; the composite
 * key allows one row per pair.
 */
package app.subjects

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "subjectItem", primaryKeys = ["yearId", "subjectId"])
class SubjectItem(
    @ColumnInfo(name = "yearId")
    val yearId: Int,
    @ColumnInfo(name = "subjectId")
    val subjectId: Int,
    @ColumnInfo(name = "data")
    val data: String
) {
    companion object
}
