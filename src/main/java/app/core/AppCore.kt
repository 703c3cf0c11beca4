package app.core

import app.host.ActivityHost
import component.AppComponent
import component.CoreComponentBuilder

object AppCore {
    /**
     * Core component for the app
     */
    lateinit var coreComponent: AppComponent
        private set

    /**
     * Init method for sharing application there is [coreComponent]
     */
    fun initialize(applicationContract: ActivityHost) {
        // Must run before coreComponent is read, or lateinit throws; calling it again replaces the
        // component.
        coreComponent = CoreComponentBuilder
            .builder()
            .setApplication(applicationContract)
            .build()
    }
}
