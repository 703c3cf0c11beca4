/*
 * Contract for building an Intent for a tab; both the tab and the result may be null.
 */
package app.nav

import android.content.Context
import android.content.Intent
import app.resources2.NavTab

interface TabIntentFactory {
    fun createIntent(context: Context, tabState: NavTab?): Intent?
}
