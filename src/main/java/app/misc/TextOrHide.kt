package app.misc

import android.view.View
import android.widget.TextView

/** Shows the text, or hides the view (GONE) when the text is null or empty. */
fun TextView.setTextOrHide(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
