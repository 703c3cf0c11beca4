/*
 * Draws one selectable chip from a SelectorItemState. Its background, content and border colors
 * animate toward the values the state currently reports, and a tap passes the item's id to
 * onClicked.
 */
package selector

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingXLarge

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectorItemScreen(state: SelectorItemState, onClicked: (String) -> Unit) {
    // Each animateColorAsState starts at the first target it is given. It then eases toward a new
    // color whenever isSelected flips and the getter returns a different theme color.
    val color1 = animateColorAsState(targetValue = state.backgroundColor)
    val color2 = animateColorAsState(targetValue = state.contentColor)
    val color3 = animateColorAsState(targetValue = state.borderColor)
    // The clickable Surface overload is what requires the ExperimentalMaterialApi opt-in.
    Surface(
        onClick = { onClicked(state.id) },
        color = color1.value,
        contentColor = color2.value,
        border = BorderStroke(1.dp, color3.value)
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge, vertical = chipSpacingSmall),
            contentAlignment = Alignment.Center
        ) {
            Text(text = state.label, color = state.contentColor)
        }
    }
}
