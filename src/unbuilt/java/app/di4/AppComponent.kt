/*
 * Declares the app-level graph: a builder that takes the Application, and access to a builder for
 * view-model subcomponents.
 */
package app.di4

import android.app.Application
import app.di5.HasSubComponentBuilder

/** Main application component. */
interface AppComponent {

    fun viewModelComponentBuilder(): HasSubComponentBuilder<ViewModelComponent.ViewModelComponentBuilder>
    
    interface ComponentBuilder {
        fun setApplication(application: Application): ComponentBuilder
        
        fun build(): AppComponent
    }
    
}
