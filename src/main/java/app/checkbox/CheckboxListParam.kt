package app.checkbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What ListGenericCheckboxSheet lists: the items with their checked state, its title and whether it offers "select all". */
@Parcelize
class CheckboxListParam(
    val items: List<CheckboxItem>?,
    val sheetTitle: String?,
    val selectAllVisible: Boolean?,
) : Parcelable {

    @Parcelize
    data class CheckboxItem(
        val id: Int,
        val name: String?,
        val isSelected: Boolean,
    ) : Parcelable
}
