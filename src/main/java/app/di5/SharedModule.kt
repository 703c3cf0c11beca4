/*
 * Supplies app-wide values through companion functions. The Application itself serves as the
 * Context, and Settings comes from Settings.getInstance for that context. The debug flag is fixed
 * at false and the country set is empty.
 */
package app.di5

import android.app.Application
import android.content.Context
import settings.Settings

interface SharedModule {

    companion object {
        /** What AppComponent2's builder is handed; the provide methods are the companion's own. */
        val module: SharedModule = object : SharedModule {}


        fun provideSettings(appContext: Context): Settings =
            Settings.getInstance(appContext)

        fun provideContextStringSupplier(appContext: Context): () -> String {
            // The lambda looks up Settings on every call rather than holding one instance.
            return { Settings.getInstance(appContext).getString() }
        }

        fun provideContext(application: Application): Context {
            return application
        }

        fun isDebugEnabled(): Boolean = false

        fun provideSupportedCountries(): Set<String> {
            return emptySet()
        }
    }
}
