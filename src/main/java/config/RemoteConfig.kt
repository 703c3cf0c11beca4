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
}
