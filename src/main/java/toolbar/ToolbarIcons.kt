package toolbar

import app.base.createToolbarItems
import app.ui.widget.ToolbarIconAction
import com.prirevel.app.core.architecture.base.BaseActivity

/**
 * Left toolbar icons of the base screens: the back icon, which finishes the activity.
 */
object ToolbarIcons {
    fun defaultLeftIcons(activity: BaseActivity<*>): List<ToolbarIconAction> = activity.createToolbarItems()

    fun leftIcons(activity: BaseActivity<*>): List<ToolbarIconAction> = activity.createToolbarItems()

    fun backIcons(activity: BaseActivity<*>): List<ToolbarIconAction> = activity.createToolbarItems()
}
