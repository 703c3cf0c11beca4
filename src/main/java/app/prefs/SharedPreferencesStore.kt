/*
 * Adapts SharedPreferences to PreferenceReader and returns null for keys that are absent.
 */
package app.prefs

import android.content.SharedPreferences

class SharedPreferencesStore(
    private val delegate: SharedPreferences,
    private val commit: Boolean = false

) : PreferenceReader {

    override fun getString(key: String): String? {
        return when {
            // contains is checked first, so an absent key gives null, not the empty default. A
            // non-string value stored under the key makes getString throw ClassCastException.
            delegate.contains(key) -> delegate.getString(key, "")
            else                   -> null
        }
    }

}
