/*
 * Send button that inflates its layout, styles the send icon and a rounded container from
 * DyteTheme, and passes container clicks to clickAction with this view as the argument.
 * refreshStyle is public and can be called again to re-apply the theme values.
 */
package dyte.io.uikit.view

import res.DyteDimens
import res.DyteDrawables
import res.DyteIds
import res.DyteLayouts
import theme.DyteTheme
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class DyteIconSendView : LinearLayout {
    private lateinit var llImageButtonContainer: LinearLayout
    private lateinit var ivLogo : ImageView

    /**
     * While null, clicks do nothing. Whatever the lambda returns is ignored.
     */
    var clickAction: ((view: DyteIconSendView) -> Any)? = null
        set(value) {
            field = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        inflate(context, DyteLayouts.view_icon_send, this)
        ivLogo = findViewById(DyteIds.ivLogo)
        llImageButtonContainer = findViewById(DyteIds.llImageContainer)
        applyBackground()

        // Only the container listens. Because ivLogo is made non-clickable in refreshStyle, taps
        // on the icon fall through to the container.
        llImageButtonContainer.setOnClickListener(::onContainerClicked)
    }

    private fun onContainerClicked(view: View) {
        clickAction?.invoke(this)
    }

    private fun applyBackground() {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DyteDimens.dp(DyteTheme.radius().get(2)).toFloat()
        drawable.setColor(DyteTheme.colors().background())
        drawable.setStroke(DyteDimens.dp(DyteTheme.border().get(2)).toInt(), DyteTheme.colors().background())
        // refreshStyle sets the icon, the container background and the gravity.
        refreshStyle()
    }

    fun refreshStyle() {
        ivLogo.scaleType = ImageView.ScaleType.CENTER
        ivLogo.setColorFilter(DyteTheme.colors().icon(), PorterDuff.Mode.SRC_IN)
        // Without this, the icon could take the touch and the container's click listener would not
        // fire.
        ivLogo.isClickable = false
        ivLogo.setImageResource(DyteDrawables.ic_send)

        val drawable = GradientDrawable()
        drawable.cornerRadius = DyteDimens.dp(DyteTheme.radius().get(2)).toFloat()
        drawable.setColor(DyteTheme.colors().background())
        drawable.setStroke(DyteDimens.dp(DyteTheme.border().get(2)).toInt(), DyteTheme.colors().background())

        // The icon is forced to 32dp whatever size the layout gave it.
        val layoutParams = ivLogo.layoutParams
        layoutParams.height = DyteDimens.dp(32)
        layoutParams.width = DyteDimens.dp(32)
        ivLogo.layoutParams = layoutParams

        llImageButtonContainer.background = drawable
        gravity = Gravity.CENTER_HORIZONTAL
    }

}
