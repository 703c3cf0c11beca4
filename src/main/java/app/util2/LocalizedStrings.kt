/*
 * Chooses among English, Malay and Chinese variants of a string, either by an integer language
 * code or by the current LocaleManager locale, falling back when the chosen variant is unusable.
 */
package app.util2

import locale.LocaleManager

object LocalizedStrings {

    // language 1 picks the Malay string, 2 the Chinese one; both fall back to English
    fun pickByLanguage(language: Int, engStr: String?, myStr: String?, chinaStr: String? = null): String {
        return when (language) {
            2 -> (if (!chinaStr.isNullOrEmpty()) chinaStr else engStr) ?: ""
            1 -> (if (!myStr.isNullOrEmpty()) myStr else engStr) ?: ""
            else -> engStr ?: ""
        }
    }

    fun localize(en: String?, malay: String? = null, china: String? = null, allowEmptyString: Boolean = false): String? {
        val lang = LocaleManager.getInstance().getLocale().language
        var result = when(lang) {
            "ms" -> malay
            "zh" -> china
            else -> en
        }

        // With allowEmptyString only null counts as missing; the fallback then takes the first
        // usable value in en, malay, china order, or null.
        val condition = if (allowEmptyString) result == null else result.isNullOrEmpty()
        if (condition) {
            result = arrayOf(en, malay, china).asList().find { if (allowEmptyString) it != null else !it.isNullOrEmpty() }
        }

        return result
    }


}
