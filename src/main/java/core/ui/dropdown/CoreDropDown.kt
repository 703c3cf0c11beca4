/*
 * Composable dropdown picker: a disabled, read-only field shows the current pick, a transparent
 * clickable layer over it opens the list, and a menu anchored in the same Box lists the items. The
 * selection is not stored here: the caller owns selectedIndex and must pass the new index back
 * after onSelectionChanged, or the field keeps its old text.
 */
package core.ui.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A read-only field showing items[selectedIndex] (placeholder while nothing is picked, index -1);
 * a tap opens the list and a pick calls onSelectionChanged with its index. isRequired adds " *"
 * to the label (selectedValueHint).
 */
@Composable
fun CoreDropDown(
    items: List<String>,
    selectedIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    selectedValueHint: String = "",
    isRequired: Boolean = false,
) {
    // Remembered, so the open state survives recomposition; it starts closed.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Box {
            // getOrNull turns -1 or any out-of-range index into null, and orEmpty turns that into
            // "", so the placeholder shows; for example, selectedIndex 3 with two items shows an
            // empty field.
            OutlinedTextField(
                value = items.getOrNull(selectedIndex).orEmpty(),
                onValueChange = {},
                readOnly = true,
                enabled = false,
                label = { Text(if (isRequired) "$selectedValueHint *" else selectedValueHint) },
                placeholder = { Text(placeholder) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The disabled field takes no taps, so this layer opens the list.
            Box(Modifier.matchParentSize().clickable { expanded = true })
            // A dismiss, such as a tap outside, only closes the menu and reports no selection.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                items.forEachIndexed { index, item ->
                    DropdownMenuItem(onClick = {
                        expanded = false
                        onSelectionChanged(index)
                    }) {
                        Text(item, color = MaterialTheme.colors.onSurface, modifier = Modifier.padding(4.dp))
                    }
                }
            }
        }
    }
}
