/*
 * Resolves resources through a context whose night mode follows AppCompatDelegate's default rather
 * than only the system setting. That context is built once on first use and shared by every
 * getter.
 */
package app.resources

import javax.inject.Inject

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

class ThemedResourceProvider @Inject constructor(
    private val application: Context,
) : ResourceProvider {

    /**
     * Because of lazy, the default night mode is read only once, and changing it later does not
     * affect this provider's context.
     */
    private val themedContext: Context by lazy { getLazyThemedContext() }

    // Builds a context whose night mode follows the app's default night mode setting.
    private fun getLazyThemedContext(): Context = application.run {
        val resources = resources
        // Clears the night bits: uiMode 0x21 becomes 0x01, and MODE_NIGHT_NO then gives 0x01 or
        // 0x10 = 0x11. It is lazy, so it is computed only in the yes and no branches.
        val currentUiMode by lazy { resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() }
        val configuration = Configuration(resources.configuration).apply {
            uiMode = when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_YES -> currentUiMode or Configuration.UI_MODE_NIGHT_YES
                AppCompatDelegate.MODE_NIGHT_NO -> currentUiMode or Configuration.UI_MODE_NIGHT_NO
                else -> resources.configuration.uiMode
            }
        }
        createConfigurationContext(configuration)
    }

    override fun getColor(@ColorRes resourceIdentifier: Int): Int =
        ContextCompat.getColor(themedContext, resourceIdentifier)

    override fun getStringArray2(resourceIdentifier: Int): Array<String> =
        themedContext.resources.getStringArray(resourceIdentifier)

    override fun getString(resourceIdentifier: Int, vararg arguments: Any): String =
        if (arguments.isNotEmpty()) {
            themedContext.resources.getString(resourceIdentifier, *arguments)
        } else {
            themedContext.resources.getString(resourceIdentifier)
        }

    override fun getQuantityString2(
        resourceIdentifier: Int,
        quantity: Int,
        vararg arguments: Any,
    ): String =
        if (arguments.isNotEmpty()) {
            themedContext.resources.getQuantityString(resourceIdentifier, quantity, *arguments)
        } else {
            themedContext.resources.getQuantityString(resourceIdentifier, quantity)
        }
}
