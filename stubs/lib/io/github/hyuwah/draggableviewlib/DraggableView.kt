// Stand-in for DraggableView (io.github.hyuwah:draggableview, served by no registry here): makes a
// view follow the finger while dragging is on; sticky modes snap it to the nearest parent edge.
package io.github.hyuwah.draggableviewlib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class DraggableView<T : View> private constructor(
    private val view: T,
    private val stickyMode: Mode,
    private val animated: Boolean,
) {
    enum class Mode { NON_STICKY, STICKY_X, STICKY_Y, STICKY_XY }

    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f

    init {
        show()
    }

    /** Turns dragging on. */
    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startX = v.x
                    startY = v.y
                }
                MotionEvent.ACTION_MOVE -> {
                    v.x = startX + event.rawX - downRawX
                    v.y = startY + event.rawY - downRawY
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stick(v)
            }
            true
        }
    }

    /** Turns dragging off. */
    fun hide() {
        view.setOnTouchListener(null)
    }

    private fun stick(v: View) {
        val parent = v.parent as? View ?: return
        val targetX = if (v.x + v.width / 2f < parent.width / 2f) 0f else (parent.width - v.width).toFloat()
        val targetY = if (v.y + v.height / 2f < parent.height / 2f) 0f else (parent.height - v.height).toFloat()
        val animator = v.animate().setDuration(if (animated) 200L else 0L)
        when (stickyMode) {
            Mode.NON_STICKY -> return
            Mode.STICKY_X -> animator.x(targetX)
            Mode.STICKY_Y -> animator.y(targetY)
            Mode.STICKY_XY -> animator.x(targetX).y(targetY)
        }
        animator.start()
    }

    class Builder<T : View>(private val view: T) {
        private var stickyMode = Mode.NON_STICKY
        private var animated = true

        fun setStickyMode(mode: Mode) = apply { stickyMode = mode }

        fun setAnimated(value: Boolean) = apply { animated = value }

        fun build(): DraggableView<T> = DraggableView(view, stickyMode, animated)
    }
}
