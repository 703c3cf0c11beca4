/*
 * Defines a fixed dp size scale, then maps the named paddings and spacings the screens use onto
 * it, so each name equals one step of the scale.
 */
package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppSizes {
    val size48: Dp = 48.dp
    val size40: Dp = 40.dp
    val size32: Dp = 32.dp
    val size24: Dp = 24.dp
    val size20: Dp = 20.dp
    val size16: Dp = 16.dp
    val size12: Dp = 12.dp
    val size8: Dp = 8.dp
    val size4: Dp = 4.dp
    val size2: Dp = 2.dp
    private val size56: Dp = 56.dp

    // Named spacings used by the screens; each maps onto the scale above.
    val extraSmall: Dp = size4
    val small: Dp = size8
    val medium: Dp = size12
    val large: Dp = size24
    val tinySpacing: Dp = size4
    val compactSpacing: Dp = size4
    /**
     * Several names share one step: smallSpacing, spacingSmall, endSpacing and smallPadding are
     * all size8, 8dp. Changing size8 moves all of them, along with small.
     */
    val smallSpacing: Dp = size8
    val spacingSmall: Dp = size8
    val endSpacing: Dp = size8
    val smallPadding: Dp = size8
    val itemSpacing: Dp = size12
    val dividerSpacing: Dp = size12
    val paddingVertical: Dp = size12
    val spacing: Dp = size16
    val topSpacing: Dp = size16
    val spacerSize: Dp = size16
    val spacerHeight: Dp = size16
    val screenPadding: Dp = size16
    val horizontalPadding: Dp = size16
    val cardPadding: Dp = size16
    val paddingEnd: Dp = size16
    val indicatorWidth: Dp = size24
    val bottomSpacing: Dp = size24
    val bottomPadding: Dp = size24
    val dialogPadding: Dp = size24
    val podiumSidePadding: Dp = size24
}

/** Corner radius of the large cards (choose account). */
val chipCornerLarge: Dp = 16.dp
