package app.util2

import android.view.View

/** Shows the view when condition holds, otherwise removes it from the layout (GONE). */
fun View.setVisibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}
