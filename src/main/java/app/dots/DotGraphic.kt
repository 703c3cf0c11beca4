package app.dots

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** How one dot of a pager indicator is drawn: size, fill, shape and an optional border. */
data class DotGraphic(
    val size: Dp,
    val color: Color,
    val shape: Shape = CircleShape,
    val borderWidth: Dp? = null,
    val borderColor: Color = Color.Transparent,
)
