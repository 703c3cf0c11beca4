/*
 * Shows the chosen items as chips. The chip field's icon opens a checkbox sheet that lists every
 * available item, with the current chips already checked. The sheet's selection is mapped back to
 * the original items by id and handed to onItemsSelected. Removing a chip goes straight to
 * onItemRemoved. Items are matched only through itemId.
 */
package app.resources2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import app.checkbox.CheckboxListParam
import app.checkbox.ListGenericCheckboxSheet
import app.ui.widget.TextInputChips

@Composable
fun <T> CoreMultipleCheckboxInput(
    modifier: Modifier = Modifier,
    title: String,
    chipList: List<T>,
    availableItems: List<T>,
    onItemsSelected: (List<T>) -> Unit,
    onItemRemoved: (T) -> Unit,
    itemLabel: (T) -> String,
    itemId: (T) -> Int,
    fragmentManager: FragmentManager,
    selectAllVisible: Boolean = true
) {
    TextInputChips(
        modifier = modifier,
        title = title,
        chipList = chipList,
        onIconClicked = {
            openCheckboxSheet(
                items = availableItems,
                title = title,
                selectAllVisible = selectAllVisible,
                itemId = itemId,
                itemLabel = itemLabel,
                selectedItems = chipList,
                fragmentManager = fragmentManager,
                onItemsSelected = onItemsSelected
            )
        },
        onItemRemoved = onItemRemoved,
        itemLabel = itemLabel
    )
}


private fun <T> openCheckboxSheet(
    items: List<T>,
    title: String,
    selectAllVisible: Boolean,
    itemId: (T) -> Int,
    itemLabel: (T) -> String,
    selectedItems: List<T>,
    fragmentManager: FragmentManager,
    onItemsSelected: (List<T>) -> Unit
){
    // An item is checked when any chip has the same id, so chips with ids 3 and 5 check only those
    // two items.
    val checkboxItems = items.map { item ->
        CheckboxListParam.CheckboxItem(
            id = itemId(item),
            name = itemLabel(item),
            isSelected = selectedItems.any { itemId(it) == itemId(item) }
        )
    }

    ListGenericCheckboxSheet.newInstance(
        CheckboxListParam(checkboxItems,
            sheetTitle = title,
            selectAllVisible = selectAllVisible
        )
    ).apply {
        // Each checked entry is turned back into an item with items.first. If two items share an
        // id, the first one wins, and an id missing from items throws NoSuchElementException.
        onSelectionChanged = { selectedItems ->
            onItemsSelected(
                selectedItems.map { sel ->

                    items.first { itemId(it) == sel.id }
                }
            )
        }
        // The sheet is shown under a fixed tag on the given FragmentManager.
        show(fragmentManager, "ListGenericCheckboxSheet")
    }

}
