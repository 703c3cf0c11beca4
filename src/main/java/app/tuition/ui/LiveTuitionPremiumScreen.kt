/*
 * The screen reads items, selectAllState, selectedIds and hasSelection from the view model and
 * changes none of them. Each tap goes out through a callback. The private LiveTuitionItem draws
 * one session row and sends both a row tap and a checkbox tap to the same onClick.
 */
package app.tuition.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources2.AppSizes
import app.tuition.model.LiveTuitionPremiumModel
import app.ui.image.RemoteImage
import app.ui.widget.CoreCheckbox
import app.ui.widget.SpacerHorizontal
import core.ui.button.CoreButton

/**
 * The live tuition sessions of the premium onboarding: a select-all row, one checkable row per
 * session and a confirm button, enabled while something is selected. Selection lives in the view
 * model; every tap is only reported: onItemClick(id), onSelectPastTuitionToUploadChange(select all),
 * onUploadPastTuitionVideoClick (confirm).
 */
@Composable
fun liveTuitionPremiumScreen(
    liveTuitionViewModel: LiveTuitionPremiumViewModel,
    onItemClick: (Int) -> Unit,
    onUploadPastTuitionVideoClick: () -> Unit,
    onSelectPastTuitionToUploadChange: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) lets the list take the height the button leaves, so the button stays pinned
        // below the list and does not scroll with it.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppSizes.size16)
        ) {
            item {
                // A tap anywhere on the row sends the negation of the current select-all state.
                // For example, false sends true, the same value the checkbox would report.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectPastTuitionToUploadChange(!liveTuitionViewModel.selectAllState.value) }
                        .padding(vertical = AppSizes.size16),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Select all", modifier = Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.W600)
                    // The requested value is passed straight on and not kept here, so the box
                    // shows the new state only once selectAllState changes.
                    CoreCheckbox(
                        checked = liveTuitionViewModel.selectAllState.value,
                        onCheckedChange = { onSelectPastTuitionToUploadChange(it) },
                        modifier = Modifier.size(AppSizes.size20)
                    )
                }
            }
            // Rows are keyed by id, so ids must be unique within items, since LazyColumn rejects
            // duplicate keys. A row is selected when its id is a key of selectedIds.
            items(liveTuitionViewModel.items, key = { it.id }) { item ->
                LiveTuitionItem(
                    item = item,
                    selected = liveTuitionViewModel.selectedIds.containsKey(item.id),
                    onClick = { onItemClick(item.id) }
                )
            }
        }
        // Enabled follows hasSelection alone; the label content comes from
        // LiveTuitionPremiumSingletons.
        CoreButton(
            onClick = onUploadPastTuitionVideoClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSizes.size24),
            enabled = liveTuitionViewModel.hasSelection,
            content = LiveTuitionPremiumSingletons.buttonLabelContent
        )
    }
}

@Composable
private fun LiveTuitionItem(item: LiveTuitionPremiumModel, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = AppSizes.size12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(item.subjectIcon, Modifier.size(AppSizes.size40))
        SpacerHorizontal(AppSizes.size12)
        Column(modifier = Modifier.weight(1f)) {
            Text(item.className, fontSize = 14.sp, fontWeight = FontWeight.W600)
            Text(item.teacherName, fontSize = 12.sp)
            // Only the non-null parts are joined. "Mon" and "10:00" give "Mon, 10:00", the day
            // alone gives "Mon", and both null give an empty line.
            Text(listOfNotNull(item.dayTuition, item.timeTuition).joinToString(", "), fontSize = 12.sp)
        }
        // The checkbox's new value is ignored and onClick is called, so a tap on the box acts
        // exactly like a tap on the row.
        CoreCheckbox(checked = selected, onCheckedChange = { onClick() }, modifier = Modifier.size(AppSizes.size20))
    }
}
