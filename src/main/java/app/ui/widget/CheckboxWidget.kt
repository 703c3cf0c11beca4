/*
 * Wraps the Material3 Checkbox with app colors: blueLight when checked and lightSecondary when
 * unchecked.
 */
package app.ui.widget

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.AppColors

@Composable
fun CoreCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val checkColor = AppColors.blueLight
    val uncheckColor = AppColors.lightSecondary
    val checkboxColors = CheckboxDefaults.colors(
        checkedColor = checkColor,
        uncheckedColor = uncheckColor
    )

    // The caller holds the state, so the box changes only when the caller updates checked from
    // onCheckedChange.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = checkboxColors
    )
}
