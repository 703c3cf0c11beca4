/*
 * Hands out a string reader over the app's package-named preference file. setAppContext must run
 * first, because getPreferences dereferences the stored context with !!.
 */
package app.prefs

import android.content.Context

object PreferencesProvider {
    private var appContext: Context? = null

    fun getPreferences(): PreferenceReader {
        val context = appContext!!
        val preferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        return SharedPreferencesStore(preferences)
    }

    fun setAppContext(appContext: Context?) {
        this.appContext = appContext
    }
}
