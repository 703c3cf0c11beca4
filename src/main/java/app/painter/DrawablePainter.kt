/*
 * Adapts an Android Drawable to a Compose Painter, with onDraw stretching it to the draw area and
 * painting it on the native canvas. Two Compose states back it: a counter that DrawableCallback
 * increments on each invalidation, which makes onDraw rerun, and the intrinsic size. When
 * remembered, it attaches the callback, makes the drawable visible and starts it if animatable;
 * forgetting or abandoning reverses all three.
 */
package app.painter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.roundToInt

/**
 * An [Painter] which draws an Android [Drawable].
 */
class DrawablePainter constructor(
    val drawable: Drawable
) : Painter(), RememberObserver {
    /**
     * This is not opacity but an invalidation counter, read only so onDraw observes it; real
     * opacity goes through applyAlpha.
     */
    private val alphaState: MutableState<Int> = mutableStateOf(0)
    private val intrinsicSizeState: MutableState<Size> = mutableStateOf(drawable.intrinsicSize)
    /**
     * The callback is created on first remember and the same instance is reused by later remember
     * cycles.
     */
    private val callbackLazy: Lazy<DrawableCallback> = lazy { ->
        DrawableCallback(this)
    }

    init {
        // A negative dimension means the drawable has no intrinsic size, so initial bounds are
        // only set when both dimensions are known.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = this.intrinsicSizeState.value

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, alpha 0.5 gives 127.5, which rounds to 128; the coercion keeps results
        // within Drawable's 0 to 255 range.
        this.drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Drawable.setLayoutDirection exists only from API 23, so older devices report the
        // direction as not applied.
        if (Build.VERSION.SDK_INT < 23) {
            return false
        }
        val drawable: Drawable = this.drawable
        val androidLayoutDirection: Int = when (layoutDirection) {
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }
        return drawable.setLayoutDirection(androidLayoutDirection)
    }

    override fun DrawScope.onDraw() {
        val canvas: Canvas = drawContext.canvas
        // Reading the state makes this draw observe the drawable's invalidations
        alpha
        // Bounds track the current draw size and replace the intrinsic bounds set in init.
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt()
        )
        try {
            // save and restore keep canvas changes made by the drawable from leaking into later
            // drawing, even if draw throws.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun onRemembered() {
        this.drawable.callback = callback
        this.drawable.setVisible(true, true)
        if (this.drawable is Animatable) {
            this.drawable.start()
        }
    }

    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        if (this.drawable is Animatable) {
            this.drawable.stop()
        }
        this.drawable.setVisible(false, false)
        this.drawable.callback = null
    }

    private val callback: Drawable.Callback
        get() = this.callbackLazy.value

    internal val alpha: Int
        get() = this.alphaState.value

    internal fun setAlpha(alpha: Int) {
        alphaState.value = alpha
    }

    internal fun setIntrinsicSize(intrinsicSize: Size) {
        this.intrinsicSizeState.value = intrinsicSize
    }
}
