package designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager

/**
 * A titled field listing [items] in a dropdown with a checkbox each. Toggling an item reports the
 * whole new selection through [onItemsSelected]; the selected items are shown as chips below the
 * field, and tapping a chip reports it through [onItemRemoved]. Items are matched by [itemId].
 * [fragmentManager] is the caller's child fragment manager; the list here is drawn in place.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> MultiSelectDropdown(
    modifier: Modifier = Modifier,
    title: String,
    selectedItems: List<T>,
    items: List<T>,
    onItemsSelected: (List<T>) -> Unit,
    onItemRemoved: (T) -> Unit,
    itemLabel: (T) -> String,
    itemId: (T) -> Int?,
    fragmentManager: FragmentManager? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    val selectedIds = selectedItems.map(itemId)
    Column(modifier = modifier.fillMaxWidth()) {
        Box {
            OutlinedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = true }
            ) {
                Text(text = title, modifier = Modifier.padding(12.dp))
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                items.forEach { item ->
                    val checked = itemId(item) in selectedIds
                    DropdownMenuItem(
                        text = { Text(itemLabel(item)) },
                        leadingIcon = { Checkbox(checked = checked, onCheckedChange = null) },
                        onClick = {
                            onItemsSelected(
                                if (checked) selectedItems.filter { itemId(it) != itemId(item) }
                                else selectedItems + item
                            )
                        }
                    )
                }
            }
        }
        if (selectedItems.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                selectedItems.forEach { item ->
                    InputChip(
                        selected = true,
                        onClick = { onItemRemoved(item) },
                        label = { Text(itemLabel(item)) }
                    )
                }
            }
        }
    }
}
