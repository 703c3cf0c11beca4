package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's language: one instance, remembered in the "locale_preferences" file and applied to
 * the default Locale and the context's resources.
 */
class LocaleManager private constructor() {

    private var locale: Locale = Locale.getDefault()

    val currentLocale: Locale
        get() = locale

    fun getLocale(): Locale = locale

    /**
     * Stores the language code and applies it to the given context's resources.
     */
    fun setLocale(context: Context, languageCode: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, languageCode).apply()
        apply(context, languageCode)
    }

    fun setAppLanguage(context: Context, languageCode: String) = setLocale(context, languageCode)

    private fun apply(context: Context, languageCode: String) {
        locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val PREFS = "locale_preferences"
        private const val KEY_LANGUAGE = "language"
        private val instance = LocaleManager()

        @JvmStatic
        fun getInstance(): LocaleManager = instance

        /**
         * Applies the stored language, or the given default when none was chosen yet.
         */
        @JvmStatic
        fun setDefaultLanguage(context: Context, defaultLanguage: String) {
            val stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
            instance.apply(context, stored ?: defaultLanguage)
        }
    }
}
