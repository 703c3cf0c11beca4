/*
 * Supplies the Application as its Context, and builds AppResources from that context on each call.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.res.AppResources

class AppModule {
    
    fun provideContext(application: Application): Context =
        application
    
    fun provideService(appContext: Context): AppResources =
        AppResources.from(appContext)
    
}
