/*
 * Fetches the ComponentHolder registered in ModuleRegistry, calling get() on the lookup result to
 * obtain it.
 */
package app.di8

import app.module.registry.ModuleRegistry

/**
 * Locates ComponentHolder from ModuleRegistry.
 */
object ComponentLocator {
    fun getComponentHolder(): ComponentHolder {
        return ModuleRegistry.get(ComponentHolder::class).get()
    }
}
