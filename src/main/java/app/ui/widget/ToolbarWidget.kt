/*
 * Draws a toolbar from a ToolbarState as a background-colored column with an optional top spacer,
 * a header and an optional divider. The header is a Box. Its row lays out the left actions, a
 * weighted gap, an optional clickable subtitle and the right actions, and a single-line title is
 * drawn over that row. During layout each icon group reports its pixel width into remembered
 * state. The title is padded on both sides by the larger width so it stays centered across the
 * full width.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.getChipSpacingMedium
import app.resources2.getSheetBottomPadding
import app.resources2.getSheetHeaderHeight
import app.theme2.TypographyProvider
import app.ui.widget.ToolbarState
import app.ui.widget.ToolbarIconAction

/**
 * onSubtitleClick defaults to a no-op, so the subtitle is still clickable but does nothing unless
 * a handler is passed.
 */
@Composable
fun ToolbarWidget(state: ToolbarState, onSubtitleClick: () -> Unit = {}) {
    Column(modifier = Modifier.background(state.style.backgroundColor())) {
        if (state.style.addExtraStatusBarPadding) {
            // When the style asks for it, a gap sized by getSheetBottomPadding() is placed above
            // the header.
            Spacer(modifier = Modifier.height(getSheetBottomPadding()))
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Both widths are in pixels and start at 0, so on the first frame the title has no
            // side padding. Each write from onSizeChanged changes state, which recomposes the
            // title with the measured padding.
            var leftWidth by remember { mutableStateOf(0) }
            var rightWidth by remember { mutableStateOf(0) }
            // Row with left icons, subtitle and right icons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getChipSpacingMedium())
                    .height(getSheetHeaderHeight()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row still takes part in layout when showLeftIcon is false. It is then
                // empty and reports width 0, so only the right group decides the title padding.
                Row(modifier = Modifier.onSizeChanged { leftWidth = it.width }) {
                    if (state.style.showLeftIcon) {
                        state.actions.forEachIndexed { _, action ->
                            IconButton(onClick = action.onClick) {
                                Icon(
                                    painter = painterResource(action.icon),
                                    contentDescription = "left icon",
                                    tint = action.tint()
                                )
                            }
                        }
                    }
                }
                // The weighted spacer takes all the free width, which pushes the subtitle and
                // right icons to the end whatever the size of the left group.
                Spacer(modifier = Modifier.weight(1f))
                // A null subtitle draws nothing, and its 14 dp end padding goes with it.
                state.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .clickable(onClick = { onSubtitleClick() })
                            .padding(end = 14.dp),
                        style = MaterialTheme.typography.caption.copy(
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // Right icons
                Row(modifier = Modifier.onSizeChanged { rightWidth = it.width }) {
                    // Each secondary action becomes one IconButton in list order, and an empty
                    // list leaves this group at width 0.
                    state.secondaryActions.forEachIndexed { _, action ->
                        IconButton(onClick = action.onClick) {
                            Icon(
                                painter = painterResource(action.icon),
                                contentDescription = "right icon",
                                tint = action.tint()
                            )
                        }
                    }
                }
            }
            // Title, padded on both sides by the wider icon group so it stays centered
            val maxWidth = with(LocalDensity.current) { maxOf(rightWidth, leftWidth).toDp() }
            // A null title is shown as an empty string. For example, a left group of 48 px and a
            // right group of 144 px at density 3 give 48 dp of padding on each side, so a long
            // title is cut with an ellipsis before it reaches either group.
            Text(
                text = state.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = maxWidth),
                color = state.style.textColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyProvider.defaultTypography().body1
            )
        }
        // The separator is a 1 dp Divider placed under the header, and only when the style enables
        // it.
        if (state.style.showToolbarSeparator) {
            Divider(modifier = Modifier.height(1.dp))
        }
    }
}
