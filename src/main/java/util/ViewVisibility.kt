package util

import android.view.View

/**
 * Shows and hides the meeting screens' views: hide keeps the view's space (INVISIBLE), collapse
 * gives it up (GONE). Inside `with(ViewVisibility)` the same works as `view.show()`.
 */
object ViewVisibility {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun collapse(view: View) {
        view.visibility = View.GONE
    }

    @JvmName("showView")
    fun View.show() = show(this)

    @JvmName("hideView")
    fun View.hide() = hide(this)
}
