package app.di9

import app.core.AppCore

import app.module.registry.Provider

/**
 * Builds the data component on top of the app's core component.
 */
internal class DataComponentFactory : Provider<DataComponent> {
    override fun `get`(): DataComponent {
        // Needs the core component from AppCore, so AppCore must be set up before this runs.
        val `module`: DataComponent = DaggerDataComponent.builder().coreComponent(AppCore.coreComponent).build()
        return `module`
    }
}
