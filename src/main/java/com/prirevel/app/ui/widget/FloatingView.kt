/*
 * Hosts a floating, draggable vertical panel whose first child is an inflated bar, and starts it
 * hidden outside the layout editor. show and hide change its visibility, notify the registered
 * listener and then update the drag helper. A touch on the bar marks a touch as active, so the
 * interception hook takes further events away from the children until the cooldown timer clears
 * the flag.
 */
package com.prirevel.app.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.databinding.ImageItemBinding
import io.github.hyuwah.draggableviewlib.DraggableView
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class FloatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set by any touch on the bar container and cleared only when the cooldown finishes; while it
     * is true, onInterceptTouchEvent returns true.
     */
    private var touchActive = false

    // Clears the touch flag once a second has passed since the last intercepted event
    val cooldown: CountDownTimer = object : CountDownTimer(
        TimeUnit.SECONDS.toMillis(1),
        TimeUnit.SECONDS.toMillis(1)
    ) {
        override fun onFinish() {
            touchActive = false
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    val draggableBar by lazy { DraggableBarFactory(context, this)() }
    /**
     * Lazy, so this holds the x at its first read, normally the first bar touch, and never changes
     * after that.
     */
    val initialX: Float by lazy { x }
    val initialY: Float by lazy { y }
    private var onHideListener: () -> Unit = {}
    private var onShowListener: () -> Unit = {}
    /**
     * Applies the draggable view library's non-sticky, animated dragging to this whole view.
     */
    private val dragHelper: DraggableView<FloatingView> = DraggableView.Builder(this).setStickyMode(DraggableView.Mode.NON_STICKY).setAnimated(true).build()

    init {
        orientation = VERTICAL

        addView(draggableBar.root)
        draggableBar.container.setOnTouchListener(::handleBarTouch)
        draggableBar.image.setOnClickListener(::handleBarClick)

        if (!isInEditMode) {
            visibility = GONE
        }
    }


    fun hide() {
        visibility = GONE
        // The listener runs after the visibility change, so it already sees the view as gone.
        onHideListener()

        dragHelper.hide()
    }

    fun show() {
        visibility = VISIBLE
        onShowListener()

        dragHelper.show()
    }

    fun setDraggableBarVisible(value: Boolean) = draggableBar.root.run {
        visibility = if (value) VISIBLE else GONE
    }

    fun getOnHideListener() = onHideListener

    fun setOnHideListener(value: () -> Unit) {
        onHideListener = value
    }

    fun getOnShowListener() = onShowListener

    fun setOnShowListener(value: () -> Unit) {
        onShowListener = value
    }

    private class DraggableBarFactory(
        private val context: Context,
        private val view: FloatingView
    ) : () -> ImageItemBinding {
        /**
         * attachToRoot is false because init adds the root itself, and the parent is still passed
         * so the root gets layout params from this view.
         */
        override fun invoke() = ImageItemBinding.inflate(
            LayoutInflater.from(context),
            view,
            false
        )
    }

    // Reading the lazy values fixes the position the view had at the first touch
    private fun captureInitialPosition() {
        initialX
        initialY
    }

    private fun handleBarTouch(view: View, event: MotionEvent): Boolean {
        captureInitialPosition()

        touchActive = true

        // Returning true consumes the event at the bar container.
        return true
    }

    private fun handleBarClick(view: View) {
        hide()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        cooldown.start()

        return touchActive
    }

}
