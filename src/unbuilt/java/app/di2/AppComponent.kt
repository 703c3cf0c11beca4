package app.di2

import app.di.ServiceProvider

/**
 * This declares nothing beyond ServiceProvider.
 */
interface AppComponent : ServiceProvider
