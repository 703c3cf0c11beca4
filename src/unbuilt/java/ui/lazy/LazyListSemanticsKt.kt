/*
 * Remembers the H_2 that e_2.a builds from the state and orientation, and rebuilds it only when
 * either one changes.
 */
package ui.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.lazy.D_2
import ui.lazy.e_2
import f0.H_2

@Composable
fun rememberLazyListSemanticState(
    state: D_2,
    isVertical: Boolean
): H_2 = remember(state, isVertical) {
    e_2.a(
        state,
        isVertical
    )
}
