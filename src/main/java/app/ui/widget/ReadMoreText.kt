package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text as AppText
import app.resources2.AppColors
import app.resources2.StringIds
import theme.linkPadding
import theme.linkSpacing

/**
 * Text that is collapsed to [maxLines] lines and shows a read-more link when it overflows.
 *
 *
 * @param text Full text to be displayed
 * @param expanded Whether the full text is shown
 * @param onClickReadMore Called when one of the links is clicked
 * @param maxLines Number of lines that will show before hiding
 * @param textAlign Alignment of the text
 * @param color Color of text
 * @param backgroundColor Background color behind the links. Should correspond to parent's background color to chain compose together seamlessly.
 * @param showToggle Whether to show the read-more and read-less links. Default is true
 * @param style Text style used for the text and the links.
 * 
 */
@Composable
fun ReadMoreText(
    text: String,
    expanded: Boolean,
    onClickReadMore: () -> Unit,
    maxLines: Int = 2,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = AppColors.text,
    backgroundColor: Color = LocalElevationOverlay.current?.apply(MaterialTheme.colorScheme.surface, 4.dp)
        ?: MaterialTheme.colorScheme.surface,
    showToggle: Boolean = true,
    style: TextStyle = LocalTextStyle.current
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // whether the collapsed text is cut off
        var hasOverflow by remember { mutableStateOf(false) }

        // The Box stacks the link row on top of the text, so the row's background hides the
        // ellipsized end of the last visible line.
        Box {
            // When expanded, the line limit is lifted, so hasVisualOverflow turns false and the
            // overlaid link disappears. Collapsing brings it back after the next layout.
            AppText(
                text = text,
                color = color,
                fontSize = 12.sp,
                textAlign = textAlign,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                onTextLayout = {
                    hasOverflow = it.hasVisualOverflow
                },
                style = style
            )

            // This starts false and is set only after the first text layout, so the link shows up
            // one recomposition after the text does.
            if (hasOverflow) {
                // read more, placed over the end of the last visible line
                Row(
                    modifier = Modifier
                        .background(backgroundColor)
                        .padding(start = linkPadding)
                        .clickable { onClickReadMore() }
                        .align(Alignment.BottomEnd)
                ) {
                    // The ellipsis is drawn even when showToggle is false, so the row still marks
                    // cut-off text.
                    Text(
                        text = stringResource(StringIds.ellipsis),
                        color = AppColors.text,
                        fontSize = 12.sp,
                        style = style
                    )

                    if (showToggle) {
                        Text(
                            text = stringResource(StringIds.readMore),
                            color = AppColors.link,
                            fontSize = 12.sp,
                            fontStyle = FontStyle.Italic,
                            textDecoration = TextDecoration.Underline,
                            style = style
                        )
                    }
                }
            }
        }

        // The read-less link uses the same onClickReadMore callback, so the caller decides what a
        // click does, for example flipping expanded.
        if (expanded && showToggle) {
            Column(
                modifier = Modifier.align(
                    Alignment.End
                )
            ) {
                // linkSpacing keeps the read-less link apart from the last line of the full text.
                SpacerVertical(height = linkSpacing)
                Row(
                    modifier = Modifier
                        .background(backgroundColor)
                        .padding(start = linkPadding)
                        .clickable { onClickReadMore() }
                ) {
                    Text(
                        text = stringResource(StringIds.readLess),
                        fontSize = 12.sp,
                        color = AppColors.link,
                        textDecoration = TextDecoration.Underline,
                        fontStyle = FontStyle.Italic,
                        style = style
                    )
                }
            }
        }
    }
}
