/*
 * Shows a bottom sheet with a searchable list of checkable items taken from a fragment parameter,
 * and reports the checked items when it closes. newInstance stores the parameter. onCreateView
 * passes its items to the view model before building the Compose screen. The screen reads
 * viewModel.items, filters them by a search string it keeps locally, and sends checkbox changes
 * back through viewModel.updateItem and viewModel.selectAll. onDismiss reads the same view model
 * list and hands the selected items to onSelectionChanged.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirevel.app.core.architecture.BaseBottomSheet
import app.resources2.AppSizes
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.resources2.StyleIds
import app.resources2.DrawableIds
import app.resources2.bodyLarge
import app.resources2.coreAppTheme
import app.resources2.heading_h4
import app.resources2.typography
import app.ui.widget.Spacer
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import textfield.AppTextField

class ListGenericCheckboxSheet :
    BaseBottomSheet<CheckboxListPresenter, CheckboxListViewModel>() {
    companion object {
        /**
         * Attaches the parameter with putFragmentParam so that fragmentParamProvider can read it
         * later. A sheet built with the bare constructor has no stored parameter behind args.
         */
        fun newInstance(param: CheckboxListParam): ListGenericCheckboxSheet {
            val sheet = ListGenericCheckboxSheet()
            sheet.putFragmentParam(param)
            return sheet
        }
    }

    /**
     * Invoked once per dismissal with the items whose isSelected is true at that moment. The
     * default, ignoreSelection, does nothing, so callers see no result unless they assign their
     * own lambda.
     */
    var onSelectionChanged: (items: List<CheckboxListParam.CheckboxItem>) -> Unit = ::ignoreSelection

    /**
     * Lazy, so the parameter is first read when args is accessed, which happens in loadItems
     * during onCreateView.
     */
    private val argsProvider: Lazy<CheckboxListParam> = fragmentParamProvider()

    val args: CheckboxListParam
        get() = argsProvider.value

    override fun createPresenter(): CheckboxListPresenter {
        return CheckboxListPresenter(this)
    }

    /**
     * Left empty: the sheet reads viewModel.items directly in the composable and in onDismiss
     * instead of observing it here.
     */
    override fun onViewModelBound(viewModel: CheckboxListViewModel) {
    }

    override fun getTheme(): Int {
        return StyleIds.bottom_sheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the Compose view is built so that the screen's first read of viewModel.items
        // sees the parameter's items. It runs again on every onCreateView call, passing the
        // parameter's items each time.
        loadItems()
        return createFragmentComposeView {
            coreAppTheme {
                ListGenericCheckboxScreen(
                    viewModel = viewModel,
                    title = args.sheetTitle ?: "",
                    selectAllVisible = args.selectAllVisible ?: false,
                    onClickBack = { dismiss() },
                    onSelectAllChanged = { viewModel.selectAll(it) }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Filters the full view model list, not only the rows matching the search, and keeps list
        // order. For example, if the second and third of three items are checked, the callback
        // gets exactly those two.
        onSelectionChanged.invoke(viewModel.items.filter { it.isSelected })
        // Runs after the selection callback, so that callback has already received the result.
        dismissAction.invoke()
    }

    private fun loadItems() {
        // A null item list becomes an empty list.
        viewModel.setItems(
            args.items ?: emptyList()
        )
    }

    private fun ignoreSelection(items: List<CheckboxListParam.CheckboxItem>) {
    }

    /**
     * Only forwards the new value; the lambda passed from onCreateView calls viewModel.selectAll.
     */
    private fun dispatchSelectAll(
        onSelectAllChanged: (isSelected: Boolean) -> Unit,
        isSelected: Boolean
    ) {
        onSelectAllChanged.invoke(isSelected)
    }

    @Composable
    fun ListGenericCheckboxScreen(
        viewModel: CheckboxListViewModel,
        title: String,
        selectAllVisible: Boolean,
        onClickBack: () -> Unit,
        onSelectAllChanged: (isSelected: Boolean) -> Unit,
    ) {
        val items = viewModel.items
        // The search text is remembered only in this composition and is not stored in the view
        // model, so it has no effect on what onDismiss reports.
        var searchText by remember { mutableStateOf("") }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSizes.spacing)
                .padding(top = AppSizes.topSpacing, bottom = AppSizes.spacing)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drag handle
            Box(
                Modifier
                    .clip(RoundedCornerShape(100))
                    .height(4.dp)
                    .width(128.dp)
                    .background(PrirevelColor.sheetHandle)
            )

            Spacer(AppSizes.spacing)

            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Icon(
                    painterResource(id = DrawableIds.close),
                    contentDescription = "close",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(24.dp)
                        .clickable(onClick = onClickBack),
                    tint = PrirevelColor.textPrimary
                )
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = PrirevelColor.textPrimary,
                    style = typography.heading_h4()
                )
            }

            Spacer(AppSizes.spacing)

            AppTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                hint = stringResource(StringIds.searchHint)
            )

            if (selectAllVisible) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppSizes.spacing),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(StringIds.selectAll),
                        modifier = Modifier.weight(1f),
                        color = PrirevelColor.textPrimary,
                        style = typography.bodyLarge
                    )
                    // Checked only when every item in the whole list is selected, including rows
                    // hidden by the search. An empty list counts as all selected, so the box
                    // appears checked. Tapping it forwards the new value to onSelectAllChanged.
                    Checkbox(
                        checked = items.all(CheckboxListParam.CheckboxItem::isSelected),
                        onCheckedChange = { dispatchSelectAll(onSelectAllChanged, it) },
                        colors = CheckboxDefaults.colors(
                            checkedColor = PrirevelColor.bluePrimary,
                            uncheckedColor = PrirevelColor.textPrimary
                        )
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.height(0.5.dp),
                    color = PrirevelColor.lightSecondary
                )
            }
            // Case-insensitive prefix match: "ap" keeps "Apple" but drops "Grape". Items with a
            // null name are always hidden. An empty search keeps every named item, because any
            // string starts with "".
            val filteredItems = items.filter { it.name?.startsWith(searchText, true) ?: false }

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(filteredItems) { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppSizes.spacing),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The empty fallback is not reached here, because the filter above already
                        // drops items with a null name.
                        val text = item.name ?: ""
                        Text(
                            text = text,
                            modifier = Modifier.weight(1f),
                            color = PrirevelColor.textPrimary,
                            style = typography.bodyLarge
                        )
                        Checkbox(
                            checked = item.isSelected,
                            onCheckedChange = { viewModel.updateItem(item.copy(isSelected = it)) },
                            colors = CheckboxDefaults.colors(
                                checkedColor = PrirevelColor.bluePrimary,
                                uncheckedColor = PrirevelColor.textPrimary
                            )
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.height(0.5.dp),
                        color = PrirevelColor.lightSecondary
                    )
                }
            }
        }
    }
}
