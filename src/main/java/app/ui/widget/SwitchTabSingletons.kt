/*
 * Holds two reusable composable lambdas: one that draws nothing, and a sample that shows SwitchTab
 * with three fixed labels inside a padded surface.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.PrirevelColor

object SwitchTabSingletons {

    /**
     * This lambda draws nothing. Use it wherever a composable slot must be filled but should stay
     * empty.
     */
    val emptyContent: @Composable () -> Unit = {
    }


    /**
     * The selected index is kept in remembered state starting at 0. onTabSelected writes the
     * tapped index back to it, which recomposes SwitchTab with that tab selected.
     */
    val switchTabSample: @Composable () -> Unit = {
        val selectedIndex = remember { mutableIntStateOf(0) }

        Surface(
            modifier = Modifier
                .background(PrirevelColor.lightPrimary)
                .padding(24.dp),
            content = {
                SwitchTab(
                    selectedIndex = selectedIndex.intValue,
                    items = listOf("asd", "aaaaa", "asdad"),
                    onTabSelected = { selectedIndex.intValue = it }
                )
            }
        )
    }

}
