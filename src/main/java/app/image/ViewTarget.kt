package app.image

import android.view.View

/** A helper interface to expose the wrapped [android.view.View] for targets that are views. */
interface ViewTarget<T : View> : Target {

    /** The underlying view for this target. */
    val view: T
}
