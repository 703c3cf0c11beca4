/*
 * Draws a chip strip from caller-built item states. Colours, label and selection all come from
 * each SelectorItemState; this function only lays them out and forwards taps, so the caller must
 * rebuild items to move the selection.
 */
package selector

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A horizontal, scrollable row of chips, one per item; a tap reports the item. The selected chip
 * shows [textIcon] (given a check mark) before its label.
 */
@Composable
fun SelectorItems(
    items: List<SelectorItemState>,
    onItemSelected: (SelectorItemState) -> Unit,
    textItem: @Composable (String) -> Unit,
    textIcon: @Composable (ImageVector) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // modifier applies to the whole row, not to each chip; chips sit 8dp apart with 16dp of side
    // padding inside the scroll area.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // Keyed by id, so each chip keeps its state when items reorder; ids must be unique,
        // because LazyRow rejects duplicate keys.
        items(items, key = { it.id }) { item ->
            Surface(
                modifier = Modifier.clickable { onItemSelected(item) },
                shape = RoundedCornerShape(50),
                color = item.backgroundColor,
                border = BorderStroke(1.dp, item.borderColor),
            ) {
                // Provides contentColor so material3 Text and Icon inside textItem and textIcon
                // pick it up without a colour argument.
                CompositionLocalProvider(LocalContentColor provides item.contentColor) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // With the default empty textIcon, a selected chip differs from the others
                        // only in its colours.
                        if (item.isSelected) textIcon(Icons.Filled.Check)
                        textItem(item.label)
                    }
                }
            }
        }
    }
}
