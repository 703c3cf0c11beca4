/*
 * Keeps one global map from ModuleKey to Provider. register replaces any earlier entry for a key,
 * and get throws IllegalStateException for a key that was never registered.
 */
package app.module.registry

import module.ModuleKey

object ModuleRegistry {

    private val factories = HashMap<ModuleKey<*>, Provider<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: ModuleKey<T>): Provider<T> =
        factories[key] as Provider<T>?
            ?: error("Module $key is not registered")

    fun <T : Any> register(key: ModuleKey<T>, factory: Provider<T>) {
        factories[key] = factory
    }
}
