/*
 * Builds the intent that opens MainActivity on a given navigation tab, wrapped in a TabParcel, and
 * uses HOME when no tab is given.
 */
package app.tabs

import android.content.Context
import android.content.Intent
import app.main.TabParcel
import app.nav.TabIntentFactory
import app.resources2.NavTab
import com.prirevel.app.ui.main.MainActivity

class MainTabIntentFactory : TabIntentFactory {
    override fun createIntent(context: Context, tabState: NavTab?): Intent {
        return MainActivity.createIntent(context, TabParcel(tabState ?: NavTab.HOME))
    }
}
