/*
 * Draws a painter as a tinted icon centred on a filled circle of the given diameter. The icon has
 * no content description, so accessibility services get no label for it.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

@Composable
fun CircleClipIcon(
    modifier: Modifier = Modifier,
    icon: Painter,
    tint: Color,
    background: Color,
    size: Dp
) {
    Box(
        modifier = modifier
            .size(size)
            .background(color = background, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The icon gets the same size as the box, so it covers the whole square around the circle.
        // Only the background is drawn in a circular shape.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = tint
        )
    }
}
