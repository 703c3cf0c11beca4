/*
 * Wraps BottomSheetLayout and ties the system bars to the sheet. The status bar fades to the scrim
 * color while the modal sheet is fully expanded, and the navigation bar is set to transparent.
 * Animation skipping is set once on the state when the composable first enters composition.
 */
package elements.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.statusbar.rememberSystemBarsController
import bottomsheet.BottomSheetLayout
import bottomsheet.BottomSheetLayoutState
import bottomsheet.rememberBottomSheetLayoutInfo

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ElementsBottomSheetLayout(
    state: BottomSheetLayoutState,
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit,
    content: @Composable () -> Unit
) {
    val systemBarsController = rememberSystemBarsController()
    val layoutInfo = rememberBottomSheetLayoutInfo()

    // Keyed on Unit, so it runs once each time the composable enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        state.setSkipAnimations(shouldSkipAnimations())
    }

    // Status bar takes the scrim's alpha only while the sheet is fully expanded
    val alpha by animateFloatAsState(
        if (state.modalBottomSheetState.currentValue == ModalBottomSheetValue.Expanded) layoutInfo.scrimColor.alpha else 0f,
        animationSpec = tween(),
        label = "StatusBarColorAlpha",
    )

    // Restarts whenever alpha changes, so each animation frame pushes a new status bar color, with
    // dark icons kept off.
    LaunchedEffect(systemBarsController, alpha) {
        systemBarsController.setStatusBarColor(
            color = layoutInfo.scrimColor.copy(alpha = alpha),
            darkIcons = false
        )
    }

    // Runs once for each controller instance.
    LaunchedEffect(systemBarsController) {
        systemBarsController.setNavigationBarColor(
            color = Color.Transparent,
            darkIcons = false
        )
    }

    BottomSheetLayout(state, layoutInfo, modifier, onDismissed, content)
}

private fun shouldSkipAnimations(): Boolean = false
