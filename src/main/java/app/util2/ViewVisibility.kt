package app.util2

import android.view.View

/** Shows the view when condition holds, otherwise removes it from the layout (GONE): the binding adapter's rule. */
fun View.setVisibleIf(condition: Boolean) = ViewBindings.setVisibleIf(this, condition)
