package app.ui.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import app.resources2.AppColors
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * The app's tooltip balloon: dark, wrapped to its content, with the arrow at the bottom pointing
 * to the anchor; a tap outside closes it.
 */
@Composable
fun rememberTooltipBuilder(): Balloon.Builder = rememberBalloonBuilder {
    setArrowSize(10)
    setArrowPosition(0.5f)
    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
    setArrowOrientation(ArrowOrientation.BOTTOM)
    setWidth(BalloonSizeSpec.WRAP)
    setHeight(BalloonSizeSpec.WRAP)
    setPadding(12)
    setMarginHorizontal(12)
    setCornerRadius(8f)
    setBackgroundColor(AppColors.primaryBlack.toArgb())
    setTextColor(AppColors.white.toArgb())
    setBalloonAnimation(BalloonAnimation.FADE)
    setDismissWhenTouchOutside(true)
}
