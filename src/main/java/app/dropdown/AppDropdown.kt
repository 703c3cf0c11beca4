/*
 * Shows the selected entry in a text field and lays a dropdown menu over it. The expanded flag is
 * local state that is remembered across recompositions: the field's tap opens it, and a dismissal
 * or a pick closes it. The caller owns the selection, because a pick only reports the index. The
 * field therefore changes only once the caller passes a new selectedIndex.
 */
package app.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import textfield.AppTextField

/**
 * A read-only field showing the item at [selectedIndex] (empty when out of range); a tap opens the
 * list, and picking an entry reports its index through [onItemSelected].
 */
@Composable
fun AppDropdown(
    items: List<String>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            value = items.getOrNull(selectedIndex).orEmpty(),
            label = label,
            type = TextFieldType.NONE,
            singleLine = true,
            onClick = { expanded = true },
        )
        // The menu is closed before the index is reported, so it closes even if the caller keeps
        // the old selection.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onItemSelected(index)
                    }
                )
            }
        }
    }
}
