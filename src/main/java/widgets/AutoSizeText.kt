/*
 * Finds a font size by trial layout. Each layout that overflows lowers the remembered size by one
 * step and triggers another composition, and the text stays undrawn until a layout fits or the
 * minimum is reached. The size and the ready flag start over whenever text, max or min change.
 */
package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * Text that starts at maxFontSize and shrinks in `steps` equal steps down to minFontSize until it
 * fits its bounds (no overflow, at most maxLines lines). fontSize is used when min and max are
 * unspecified.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int? = null,
    minFontSize: TextUnit = TextUnit.Unspecified,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    steps: Int = 8,
    fontSize: TextUnit = 14.sp,
) {
    val max = if (maxFontSize.isSpecified) maxFontSize.value else fontSize.value
    val min = if (minFontSize.isSpecified) minFontSize.value else fontSize.value
    // Example: max 20, min 12 and 8 steps give a step of 1 sp, so there are at most 8 shrinks.
    // Equal min and max, or steps of zero or less, give step 0, which marks the text ready after
    // the first layout.
    val step = if (steps > 0) (max - min) / steps else 0f
    var size by remember(text, max, min) { mutableStateOf(max) }
    var ready by remember(text, max, min) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        color = color,
        textAlign = textAlign,
        fontWeight = fontWeight,
        fontSize = size.sp,
        maxLines = maxLines ?: Int.MAX_VALUE,
        softWrap = maxLines != 1,
        onTextLayout = { result ->
            val overflows = result.hasVisualOverflow || result.didOverflowHeight || result.didOverflowWidth
            if (overflows && step > 0f && size - step >= min) {
                size -= step
            } else {
                // Reached when the text fits or when one more step would go below min, so the last
                // size can still overflow. Only from this point is the text drawn.
                ready = true
            }
        },
    )
}
