/*
 * A control bar button for leaving, with the leave icon and label as defaults. Its background is
 * filled with the danger status colour instead of the tertiary one.
 */
package dyte.io.uikit.view

import res.DyteDrawables
import res.DyteStrings
import res.ViewUtils
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import theme.Radii
import theme.UiTokens
import core.Meeting

class DyteLeaveButton@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ControlBarButton(context, attrs) {

    private var meeting: Meeting? = null

    /**
     * Defined as getters so that the base constructor, which runs first, already gets the real
     * IDs.
     */
    override val defaultIconResId: Int
        get() = DyteDrawables.ic_leave

    override val defaultLabelResId: Int
        get() = DyteStrings.leave

    /**
     * Keeps the base shape and corner radius and only swaps the fill colour.
     */
    override fun createBackground(uiTokens: UiTokens): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(uiTokens.colors().status().danger())
        gradientDrawable.cornerRadius = uiTokens.radii().getRadius(
            Radii.RadiusKey.ONE,
            ViewUtils.density(this)
        )
        return gradientDrawable
    }

    /**
     * Drops the meeting reference when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        meeting = null
        super.onDetachedFromWindow()
    }
}
