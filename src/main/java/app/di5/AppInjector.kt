package app.di5

import app.di6.AppComponent
import app.network4.NetworkClientFactory

/**
 * What screens, workers and services ask for the app component: each call builds a new one from
 * NetworkClientFactory, reading the holders as they are then.
 */
object AppInjector {
    fun component(): AppComponent = NetworkClientFactory.createClient()
}
