package app.ui.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.AppColors
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingXSmall
import app.resources2.DrawableIds
import app.resources2.transparentOrange

/**
 * A small informational box with a leading icon alongside a short text.
 *
 * The icon, the text color and the background color are customizable.
 *
 * @param content The text to be displayed inside the info box.
 * @param modifier The [Modifier] to be applied to the info box.
 * @param icon The icon to be shown before the text.
 * @param iconTint The color of the leading [icon].
 * @param textColor The color of the [content].
 * @param backgroundColor The background color of the info box.
 */
@Composable
fun InfoBox(
    content: String,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(DrawableIds.info),
    iconTint: Color = AppColors.alertWarning,
    textColor: Color = iconTint,
    backgroundColor: Color = androidx.compose.material.MaterialTheme.colors.transparentOrange,
) {
    // The background is applied before the padding, so the rounded colored area includes the
    // padding. Swapping the two would leave the padding uncolored.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(chipSpacingSmall)
    ) {
        // This spacing goes only between the icon and the text, not at the edges.
        Row(
            horizontalArrangement = Arrangement.spacedBy(chipSpacingXSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so it has no content description and screen readers announce
            // only the text. Its size is fixed at 24dp whatever the painter's intrinsic size.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTint,
            )
            Text(
                text = content,
                color = textColor,
                fontSize = 12.sp
            )
        }
    }
}
