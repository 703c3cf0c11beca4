package dialog

import android.content.Context
import android.widget.Toast

/**
 * Shows a short piece of information. CoreApp calls it with the Application context, which has no
 * window for a dialog, so it is shown as a toast.
 */
object InfoDialog {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
