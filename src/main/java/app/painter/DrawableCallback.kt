/*
 * Connects a Drawable's callbacks to a DrawablePainter's Compose state, so drawable invalidations
 * cause redraws, and runs the drawable's scheduled frames on the main-thread handler.
 */
package app.painter

import android.graphics.drawable.Drawable

internal class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        // Bumping a state value that onDraw reads makes Compose redraw, and refreshing the
        // intrinsic size picks up any change in the drawable's reported size.
        painter.setAlpha(painter.alpha + 1) // Trigger a redraw!
        painter.setIntrinsicSize(painter.drawable.intrinsicSize)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, whenMillis: Long) {
        // whenMillis is on the uptime clock that Handler.postAtTime expects.
        getMainHandler().postAtTime(what, whenMillis)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        getMainHandler().removeCallbacks(what)
    }
}
