package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.drawable.DrawableHolder

/**
 * A [Target] that sets loaded drawables directly on Views, and starts [Animatable]s.
 *
 * Subclasses must implement [setDrawable], [getDrawable] and [view].
 */
abstract class DrawableTarget<T : View> : ViewTarget<T>, DrawableHolder, DefaultLifecycleObserver {

    /**
     * False until onStart, so a drawable set before the owner starts is left stopped.
     */
    private var isStarted = false

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        // Set before updateAnimation, which reads this flag to choose start or stop.
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun onResourceReady(result: Drawable?) {
        replaceDrawable(result)
    }

    /**
     * Placeholder, result and error all go through replaceDrawable, so each swap stops the
     * previous animation.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        replaceDrawable(placeholder)
    }

    override fun onLoadFailed(error: Drawable?) {
        replaceDrawable(error)
    }

    /** Returns the drawable currently shown in the [View] associated with this target. */
    abstract override fun getDrawable(): Drawable?

    /** Sets the main drawable to display in the [View] associated with this target. */
    abstract fun setDrawable(drawable: Drawable?)

    /**
     * Set the drawable, if there is an existing Animatable drawable currently set it will be
     * stopped, and the new drawable will be animated if start has been previously called.
     */
    protected fun replaceDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        // The previous Animatable was stopped above, so it doesn't keep running once replaced.
        setDrawable(drawable)
        updateAnimation()
    }

    /** If the current drawable is an [Animatable], start or stop it. */
    protected fun updateAnimation() {
        // A null or non-animated drawable needs nothing.
        val animatable = getDrawable() as? Animatable ?: return
        if (isStarted) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }
}
