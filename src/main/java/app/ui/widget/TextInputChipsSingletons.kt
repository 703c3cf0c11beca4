/*
 * Holds one shared composable lambda that draws a dropdown arrow icon in the dark primary colour.
 * Its content description is read by accessibility services.
 */
package app.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.resources2.PrirevelColor

object TextInputChipsSingletons {

    val dropDownIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "Select Items",
            tint = PrirevelColor.darkPrimary
        )
    }

}
