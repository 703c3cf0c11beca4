/*
 * Brings stored reminder state up to the current version. migrateIfNeeded compares the version
 * read from ReminderPreferences with CURRENT_VERSION and, on a mismatch, migrateFrom runs, in list
 * order, each migration whose start matches the running version, then records CURRENT_VERSION. An
 * unset version reads as -1, so on first run the single migration cancels all reminders.
 */
package app.cache

import javax.inject.Inject

import android.content.Context
import android.util.Log
import app.util2.AppHelper
import kotlin.math.min

/**
 * Runs the pending reminder migrations and stores the current reminder version.
 */
class ReminderMigrator @Inject constructor(private val context: Context,
                       private val workerSharedPreference: ReminderPreferences) {

    class Migration(val from: Int, val to: Int, val action: () -> Unit)

    private fun migrateFrom(sourceVersion: Int) {
        var from = sourceVersion
        var to = sourceVersion + 1
        getMigrations().forEach {
            if (it.from == from) {
                it.action.invoke()
                Log.d("WorkManager-Debug", "Migrating from ${it.from} to ${it.to}")
                from = it.to
                to = min(it.to + 1, 1)
            }
        }
        /**
         * Written even when no migration matched, so a later launch does not run the migrations
         * again.
         */
        workerSharedPreference.setVersion(ReminderPreferences.CURRENT_VERSION)
    }

    private fun getMigrations(): List<Migration> {
        return listOf(
            Migration(-1, 1) {
                prepareCache(this)
            }
        )
    }

    private fun prepareCache(migrator: ReminderMigrator) {
        AppHelper.cancelAllReminders(migrator.context)
    }

    fun migrateIfNeeded() {
        val state = workerSharedPreference.version
        if (state != ReminderPreferences.CURRENT_VERSION) {
            migrateFrom(state)
        }
    }
}
