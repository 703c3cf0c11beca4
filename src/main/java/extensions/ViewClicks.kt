package extensions

import android.view.View
import app.misc.ViewHelper

/**
 * Sets a click listener that ignores a second tap coming too soon after the first (see
 * [ViewHelper.setSafeOnClickListener]).
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) = ViewHelper.setSafeOnClickListener(this, action)
