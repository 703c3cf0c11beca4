package uikit

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Short notices of the meeting screens (who joined or left, new chat messages, failed actions).
 */
object SnackbarHelper {
    fun show(context: Context, view: View, message: String) {
        Snackbar.make(context, view, message, Snackbar.LENGTH_SHORT).show()
    }
}
