/*
 * Abstracts lookup of colors, strings, string arrays and plurals by resource id, so callers pass
 * no Context. ThemedResourceProvider is one implementation.
 */
package app.resources

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceProvider {
    fun getColor(@ColorRes resourceIdentifier: Int): Int
    fun getStringArray2(@ArrayRes resourceIdentifier: Int): Array<String>
    fun getString(@StringRes resourceIdentifier: Int, vararg arguments: Any = emptyArray()): String
    fun getQuantityString2(
        @PluralsRes resourceIdentifier: Int,
        quantity: Int,
        vararg arguments: Any
    ): String
}
