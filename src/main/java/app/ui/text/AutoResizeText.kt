/*
 * Shrinks text in a feedback loop. Each layout that overflows lowers a remembered size, which
 * recomposes the text and lays it out again. A flag keeps the text invisible until a layout fits.
 */
package app.ui.text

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text that starts at [fontSize] and shrinks by 10% per layout pass while it overflows its width
 * or [maxLines]; it is drawn only once it fits.
 */
@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit,
    fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = 1,
) {
    // Both states are keyed on text and fontSize, so a new text or start size restarts at full
    // size and hidden.
    var resizedSize by remember(text, fontSize) { mutableStateOf(fontSize) }
    var readyToDraw by remember(text, fontSize) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = resizedSize,
        fontWeight = fontWeight,
        overflow = overflow,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        onTextLayout = { result ->
            if (result.didOverflowWidth || result.didOverflowHeight) {
                // Each overflow multiplies the size by 0.9, so 20sp becomes 18sp, then 16.2sp, and
                // so on. With softWrap off for a single line, a long text overflows in width
                // rather than wrapping.
                resizedSize = resizedSize * 0.9f
            } else {
                // Once a layout fits, drawing is switched on and stays on until text or fontSize
                // changes.
                readyToDraw = true
            }
        },
    )
}
