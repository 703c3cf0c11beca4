/*
 * Holds the toolbar's title, subtitle, primary and secondary icon actions, and style as Compose
 * state. Assigning any of these properties recomposes whatever reads it. Titles start null and
 * action lists start empty.
 */
package app.ui.widget

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class ToolbarState {
    var title by mutableStateOf<String?>(null)
    var actions by mutableStateOf<List<ToolbarIconAction>>(emptyList())
    var secondaryActions by mutableStateOf<List<ToolbarIconAction>>(emptyList())

    var subtitle by mutableStateOf<String?>(null)
    var style by mutableStateOf(ToolbarStyle())
}
