package com.prirevel.app.room

import androidx.room.RoomDatabase
import download.DownloadDao
import app.subjects.SubjectItemDao
import app.content.ContentRepository

abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): ContentRepository

    abstract fun segmentDao(): SubjectItemDao

    abstract fun downloadDao(): DownloadDao

    companion object

}
