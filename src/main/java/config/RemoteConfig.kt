package config

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * The app's remote switches. Firebase Remote Config is not available here, so every switch keeps
 * its in-app default and fetch completes at once.
 */
class RemoteConfig {

    /**
     * Completes with true once the values are active.
     */
    fun fetch(): Deferred<Boolean> = CompletableDeferred(true)

    fun isKotlinSerializationEnabled(): Boolean = false

    fun isConsiderKotlinSerialization(): Boolean = false

    /**
     * Whether question text without markup is shown as plain text instead of in a web view; off
     * by default.
     */
    fun questionDisplayConfig(): Boolean = false

    /**
     * Whether quiz data goes through the shared (KMM) quiz repository instead of the native one;
     * off by default.
     */
    val isKmmEnabled: Boolean get() = false
}
