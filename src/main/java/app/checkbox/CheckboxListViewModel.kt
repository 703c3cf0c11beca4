package app.checkbox

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

/** The checkbox sheet's items; each change is a new list, which the sheet's screen recomposes on. */
class CheckboxListViewModel : BaseViewModel() {
    private var itemList by mutableStateOf(emptyList<CheckboxListParam.CheckboxItem>())

    val items: List<CheckboxListParam.CheckboxItem> get() = itemList

    fun setItems(items: List<CheckboxListParam.CheckboxItem>) {
        itemList = items
    }

    /** Replaces the item of the same id. */
    fun updateItem(item: CheckboxListParam.CheckboxItem) {
        itemList = itemList.map { if (it.id == item.id) item else it }
    }

    fun selectAll(isSelected: Boolean) {
        itemList = itemList.map { it.copy(isSelected = isSelected) }
    }
}
