/*
 * Base for SharedPreferences wrappers that forward every read, edit and listener call to one
 * underlying instance, so subclasses only choose which file to open.
 */
package preferences

import android.content.SharedPreferences

abstract class DelegatingSharedPreferences(instance: SharedPreferences) : SharedPreferences {
    private val delegate: SharedPreferences = instance

    override fun getAll(): MutableMap<String, *> = delegate.all
    override fun getString(key: String, defValue: String?): String? = delegate.getString(key, defValue)
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? = delegate.getStringSet(key, defValues)
    override fun getInt(key: String, defValue: Int): Int = delegate.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = delegate.getLong(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = delegate.getFloat(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = delegate.getBoolean(key, defValue)
    override fun contains(key: String): Boolean = delegate.contains(key)
    /**
     * The returned editor belongs to the underlying instance, so its commits write straight to
     * that file.
     */
    override fun edit(): SharedPreferences.Editor = delegate.edit()
    /**
     * The listener is registered on the underlying instance, so its callbacks receive that
     * instance rather than this wrapper.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = delegate.registerOnSharedPreferenceChangeListener(listener)
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = delegate.unregisterOnSharedPreferenceChangeListener(listener)
}
