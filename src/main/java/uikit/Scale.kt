package uikit

import android.view.View

/**
 * The screen density of the view's display: dp times scale() gives pixels.
 */
fun View.scale(): Float = resources.displayMetrics.density
