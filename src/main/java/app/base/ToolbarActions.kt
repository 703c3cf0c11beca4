/*
 * Builds the toolbar's single back icon, whose click finishes the calling activity.
 */
package app.base

import app.resources2.DrawableIds
import app.ui.widget.ToolbarIconAction
import com.prirevel.app.core.architecture.base.BaseActivity

fun BaseActivity<*>.createToolbarItems(): List<ToolbarIconAction> {
    return listOf(
        ToolbarIconAction(icon = DrawableIds.back, onClick = {
            finish()
        }),
    )
}
