/*
 * Renders a bordered, full-width input row that shows either a placeholder title or a horizontally
 * scrolling list of removable chips, with an icon button at the end. Callers own the list; the
 * composable only reads chipList and reports removals and icon taps through callbacks, so the
 * caller must update chipList for a removal to show. Both the empty-state title and the trailing
 * button call onIconClicked.
 */
package app.ui.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.getTypography
import app.resources2.subtitle

/**
 * Generic over T so any item type can be shown; itemLabel turns each item into its chip text, and
 * onItemRemoved receives the original item rather than its label.
 */
@Composable
internal fun <T> TextInputChips(
    modifier: Modifier = Modifier,
    title: String,
    chipList: List<T>,
    onIconClicked: () -> Unit,
    onItemRemoved: (T) -> Unit,
    itemLabel: (T) -> String,
) {
    Row(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppColors.lightSecondary, RoundedCornerShape(AppSizes.size12)),
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When chipList is empty, the title stands in as a placeholder instead of an empty
                // LazyRow.
                if (chipList.isEmpty()) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = AppSizes.size16,
                                top = 0.dp,
                                end = AppSizes.size16,
                                bottom = 0.dp
                            )
                            .clickable { onIconClicked() },
                        text = title,
                        style =
                            getTypography()
                                .subtitle(),
                        color =
                            AppColors.lightDark
                    )
                } else {
                    // LazyRow scrolls sideways once the chips are wider than the space left, so
                    // long lists never push the button out.
                    LazyRow(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = AppSizes.size16,
                                top = 0.dp,
                                end = AppSizes.size12,
                                bottom = 0.dp
                            ),
                        horizontalArrangement = Arrangement.spacedBy(AppSizes.size8)
                    ) {
                        items(chipList) { item ->
                            ClosableChip(label = itemLabel(item), onClose = {
                                onItemRemoved(item)
                            })
                        }
                    }
                }
                // This button is placed in both branches.
                IconButton(onClick = { onIconClicked() }) {
                }
            }
        }
    }
}
