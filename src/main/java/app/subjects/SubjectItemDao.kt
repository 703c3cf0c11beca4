/*
 * Room DAO over subjectItem whose calls all suspend: it loads every row for a year, loads or
 * deletes the row for a year and subject pair, and inserts rows.
 */
package app.subjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SubjectItemDao {

    @Query("select * from subjectItem where yearId = :yearId")
    suspend fun getItemsForYear(yearId: Int) : List<SubjectItem>

    @Query("delete from subjectItem where yearId = :yearId and subjectId = :subjectId")
    suspend fun deleteItems(yearId: Int, subjectId: Int)

    /**
     * With Room's default conflict strategy, inserting an existing year and subject pair aborts,
     * so the old row must be deleted first to replace it.
     */
    @Insert
    suspend fun insertItem(item: SubjectItem)

    /**
     * Returns null when no row has this year and subject pair.
     */
    @Query("select * from subjectItem where yearId = :yearId and subjectId = :subjectId")
    suspend fun getItem(yearId: Int, subjectId: Int) : SubjectItem?
}
