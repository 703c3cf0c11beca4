/*
 * Inflates the icon-button layout and styles it from DyteTheme. The container gets a rounded
 * GradientDrawable, and the icon is centered at 32dp and tinted with the theme icon colour.
 * llImageButtonContainer is public so callers can work with the container directly.
 */
package dyte.io.uikit.view

import res.DyteDimens
import res.DyteIds
import res.DyteLayouts
import theme.DyteTheme
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

class DyteIconButtonView : LinearLayout {
    private lateinit var ivLogo: ImageView
    lateinit var llImageButtonContainer: LinearLayout

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        inflate(context, DyteLayouts.view_icon_button, this)
        ivLogo = findViewById(DyteIds.ivLogo)
        llImageButtonContainer = findViewById(DyteIds.llImageContainer)
        applyStyle()
    }

    private fun applyStyle() {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DyteDimens.dp(DyteTheme.radius().get(2)).toFloat()
        llImageButtonContainer.background = drawable
        gravity = Gravity.CENTER_HORIZONTAL
        ivLogo.scaleType = ImageView.ScaleType.CENTER
        // SRC_IN keeps the icon's shape and alpha but replaces its colours with the theme icon
        // colour.
        ivLogo.setColorFilter(DyteTheme.colors().icon(), PorterDuff.Mode.SRC_IN)
        // The params come from the inflated layout. Assigning them back makes the view pick up the
        // 32dp size.
        val layoutParams = ivLogo.layoutParams
        layoutParams.height = DyteDimens.dp(32)
        layoutParams.width = DyteDimens.dp(32)
        ivLogo.layoutParams = layoutParams
    }
}
