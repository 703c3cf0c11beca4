package app.di8

import app.navigation5.IntentProvider

/**
 * Source of the IntentProvider, registered in and fetched from ModuleRegistry.
 */
interface ComponentHolder {
    fun getComponent(): IntentProvider
}
