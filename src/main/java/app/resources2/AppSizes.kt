package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each name states its dp value, for example size48 is 48.dp. size56 is private, so only this
 * object can use it.
 */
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
}
