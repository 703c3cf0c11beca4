/*
 * A small set of dp spacings that appShapes and materialShapes use as corner radii.
 */
package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppSpacing {
    val space4: Dp = 4.dp
    val space8: Dp = 8.dp
    val space6: Dp = 6.dp
    val space20: Dp = 20.dp
}
