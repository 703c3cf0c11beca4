package app.sheet

import androidx.fragment.app.Fragment
import app.ui.widget.ToolbarStyle

/**
 * Configuration for a full-screen dialog that shows a fragment below a toolbar.
 */
abstract class SheetConfig {
    abstract fun createFragment(): Fragment
    open fun getAppName(): String = "Brightleaf"
    /**
     * When false, the dialog hides the whole app bar, not just the toolbar.
     */
    open fun shouldShowToolbar(): Boolean = true
    open fun onShown() = Unit

    /** Scroll flags applied to the toolbar inside the app bar. */
    open fun getElevation(): Int = 5
    open fun createStyle(): ToolbarStyle = ToolbarStyle()
}
