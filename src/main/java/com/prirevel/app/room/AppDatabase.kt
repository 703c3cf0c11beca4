/*
 * Declares the Room database over three entity tables and exposes one abstract DAO accessor per
 * table, which Room implements at build time.
 */
package com.prirevel.app.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.content.ContentItem
import app.subjects.SubjectItem
import download.DownloadEntity
import download.DownloadDao
import app.subjects.SubjectItemDao
import app.content.ContentRepository

/**
 * Schema version 1 with exportSchema off, so Room writes no schema file for this version.
 */
@Database(entities = [ContentItem::class, SubjectItem::class, DownloadEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): ContentRepository

    abstract fun segmentDao(): SubjectItemDao

    abstract fun downloadDao(): DownloadDao

    companion object

}
