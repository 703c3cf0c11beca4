/*
 * Draws a short single-line label as bold text on a rounded, coloured background, with padding
 * taken from the shared chip spacing values. Colours, font size and line height can be overridden;
 * sizes left Unspecified fall back to the labelMedium style.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import app.resources2.chipSpacingSmall
import app.resources2.getChipSpacingHairline2
import app.resources2.lightPrimary

@Composable
fun Badge(
    text: String,
    backgroundColor: Color = AppColors.greenPrimary,
    textColor: Color = MaterialTheme.colorScheme.lightPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    // Background is applied before padding, so the rounded colour also covers the padding area;
    // reversing the order would shrink the colour to the text bounds. Text that does not fit on
    // one line is cut with an ellipsis.
    Text(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(3.dp)
            )
            .padding(
                horizontal = chipSpacingSmall,
                vertical = getChipSpacingHairline2()
            ),
        text = text,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        color = textColor,
        style = MaterialTheme.typography.labelMedium,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
