/*
 * Shows a caller-supplied view inside a Material bottom sheet dialog. showSheet walks the view's
 * context up to its FragmentActivity and shows the fragment there. Once the dialog is visible, its
 * show listener may raise the sheet's peek height.
 */
package app.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetFragment(
    private val contentView: View? = null,
    private val isFullyExpanded: Boolean = false,
    private val style: Int = 0
) : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return style
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The sheet's content is exactly the view passed to the constructor, so a null contentView
        // gives an empty sheet.
        return contentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is set here, so the peek height is changed only after the dialog is shown
        // and its behavior exists.
        dialog.setOnShowListener { di ->
            expandBottomSheet(this, di)
        }
        return dialog
    }

    private fun expandBottomSheet(fragment: BottomSheetFragment, di: DialogInterface) {
        // A safe cast gives null for any other dialog type, and that dialog keeps its default
        // behavior.
        val d = di as? BottomSheetDialog
        if (fragment.isFullyExpanded && d != null) {
            // Sheets marked as fully expanded get a large fixed value on their behavior.
            d.behavior.peekHeight = 999999
        }
    }

    fun showSheet() {
        // This does nothing if there is no view, if its context cannot be traced to a
        // FragmentActivity, or if that activity is finishing.
        contentView?.context?.let { context ->
            val activity = findFragmentActivity(context)
            if (activity != null && !activity.isFinishing) {
                show(activity.supportFragmentManager, null)
            }
        }
    }

    private fun findFragmentActivity(context: Context): FragmentActivity? {
        var ctx: Context? = context
        // Each step unwraps one ContextWrapper layer through baseContext, so a theme wrapper
        // around an activity resolves in one step. It stops with null at the first context that is
        // not a wrapper.
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
