/*
 * Fetches the DataComponent from ModuleRegistry again on every property read.
 */
package app.di9

import app.module.registry.ModuleRegistry

internal object DataComponentProvider {
    val `component`: DataComponent
        get() {
            return ModuleRegistry.get(DataComponent::class).get()
        }
}
