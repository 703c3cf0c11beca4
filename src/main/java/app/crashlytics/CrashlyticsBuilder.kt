/*
 * Wraps a FirebaseCrashlytics instance so custom string keys can be set on it from a builder
 * block.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsBuilder(private val crashlytics: FirebaseCrashlytics) {

    fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }
}
