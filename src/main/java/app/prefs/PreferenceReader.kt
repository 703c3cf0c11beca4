/*
 * Looks up a string by key and returns null when no value is stored.
 */
package app.prefs

interface PreferenceReader {
    fun getString(key: String): String?
}
