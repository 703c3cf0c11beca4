/*
 * Opens the Room database "app.db" at most once per process and hands its DAOs to Dagger. Each DAO
 * provider takes the database from provideDatabase.
 */
package com.prirevel.app.room

import android.content.Context
import androidx.room.Room
import app.content.ContentRepository
import app.subjects.SubjectItemDao
import dagger.Module
import dagger.Provides
import download.DownloadDao

/** The app's Room database, opened once, and the DAOs that the repositories are given. */
@Module
object DatabaseModule {
    /**
     * Volatile makes a database built on one thread visible to others before they take the lock.
     */
    @Volatile
    private var database: AppDatabase? = null

    @Provides
    fun provideDatabase(context: Context): AppDatabase = database ?: synchronized(this) {
        // Checked again under the lock, so two threads that both saw null do not build two
        // databases.
        database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app.db").build()
            .also { database = it }
    }

    /**
     * The task DAO is what the graph receives as ContentRepository.
     */
    @Provides fun provideContentDao(database: AppDatabase): ContentRepository = database.taskDao()

    @Provides fun provideSubjectItemDao(database: AppDatabase): SubjectItemDao = database.segmentDao()

    @Provides fun provideDownloadDao(database: AppDatabase): DownloadDao = database.downloadDao()
}
