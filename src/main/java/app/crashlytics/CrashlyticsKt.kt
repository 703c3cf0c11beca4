/*
 * Exposes the shared Crashlytics instance from the Firebase entry point, and lets callers set keys
 * inside a lambda run against a builder that wraps that instance.
 */
package app.crashlytics

import com.google.firebase.Firebase as FirebaseModule
import com.google.firebase.crashlytics.FirebaseCrashlytics

val FirebaseModule.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

/**
 * Each call makes a new builder, and every key is written to Crashlytics as soon as init sets it.
 */
inline fun FirebaseCrashlytics.configureCrashlytics(init: CrashlyticsBuilder.() -> Unit) {
    CrashlyticsBuilder(this).apply(init)
}
