package misc

import android.view.View

/**
 * Makes the view clickable and runs [listener] on each click.
 */
fun View.clickable(listener: () -> Unit) {
    isClickable = true
    setOnClickListener { listener() }
}
