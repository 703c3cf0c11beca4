/*
 * Per-view-model graph: its builder takes a SavedStateHandle and a ViewModelEntry.Configuration
 * before build, and the component yields the ViewModelEntry.
 */
package app.di4

import androidx.lifecycle.SavedStateHandle
import viewmodel.ViewModelEntry

interface ViewModelComponent
{
    interface ViewModelComponentBuilder
    {
        fun setSavedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder
        fun setConfiguration(configuration: ViewModelEntry.Configuration): ViewModelComponentBuilder
        
        fun build(): ViewModelComponent
    }
    
    fun provideComponent(): ViewModelEntry
}
