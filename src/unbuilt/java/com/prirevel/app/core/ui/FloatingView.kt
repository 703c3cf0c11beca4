/*
 * Builds a vertical overlay panel whose first child is an inflated bar; it starts hidden outside
 * the layout editor. Touching the bar's container sets a flag that makes the panel intercept its
 * children's touch events, and every intercept call starts a one-second timer whose finish clears
 * the flag. Clicking the bar image hides the panel. hide and show set visibility, call the
 * matching listener, then notify the visibility helper.
 */
package com.prirevel.app.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.databinding.ImageItemBinding
import overlay.Visibility
import overlay.VisibilityHelper
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class FloatingView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * Inflated without attaching, then added as the first child in init.
     */
    val draggableBar: ImageItemBinding by lazy { createDraggableBarBinding(context, this) }

    /**
     * Lazy, so the first drag fixes these coordinates and later reads return the same values even
     * after the view moves.
     */
    val initialX: Float by lazy { readInitialX(this) }
    val initialY: Float by lazy { readInitialY(this) }

    var onHideListener: () -> Unit = { }
    var onShowListener: () -> Unit = { }

    private var interceptTouch = false
    private val visibilityHelper: VisibilityHelper<FloatingView>

    /**
     * The tick interval equals the 1000 ms total, so onTick does nothing and only onFinish
     * matters.
     */
    val cooldown = object : CountDownTimer(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(1)) {
        override fun onFinish() {
            interceptTouch = false
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    fun hide() {
        visibility = GONE
        onHideListener()
        visibilityHelper.hide()
    }

    fun show() {
        visibility = VISIBLE
        onShowListener()
        visibilityHelper.show()
    }

    init {
        visibilityHelper = Visibility.on(this )
            .stickiness(VisibilityHelper.Stickiness.NON_STICKY)
            .autoHide(true)
            .build()
        orientation = LinearLayout.VERTICAL
        addView(draggableBar.root)
        draggableBar.container.setOnTouchListener(this::onDragTouch)
        draggableBar.image.setOnClickListener(this::onBarClick)
        // Here the panel starts GONE without calling hide, so neither the listener nor the helper
        // is notified.
        if (!isInEditMode) {
            visibility = GONE
        }
    }

    private fun onDragTouch(view: View, motionEvent: MotionEvent): Boolean {
        captureInitialPosition()
        interceptTouch = true
        // Returning true consumes the touch on the bar container.
        return interceptTouch
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        cooldown.start()
        return interceptTouch
    }

    private fun onBarClick(view: View) {
        hide()
    }

    // Reading the lazy values records the view's position on the first drag
    private fun captureInitialPosition() {
        initialX
        initialY
    }

    private fun createDraggableBarBinding(context: Context, container: FloatingView) = ImageItemBinding.inflate(LayoutInflater.from(context), container, false)
    private fun readInitialX(container: FloatingView) = container.x
    private fun readInitialY(container: FloatingView) = container.y
}
