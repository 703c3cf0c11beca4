/*
 * Draws a snack bar from a SnackBarWidgetState: a rounded row with the logo and the state's text,
 * placed at the bottom centre of a box. SnackBarWidget reads the state's observable fields, so
 * setting visible recomposes it. When animated is false, the content simply appears or disappears.
 * When it is true, the content fades and slides sideways in and out. rememberSnackBarWidgetState
 * builds the state and keeps it across recompositions.
 */
package app.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.resources2.AppSizes
import app.resources2.DrawableIds

@Composable
fun SnackBarWidget(
    state: SnackBarWidgetState,
    modifier: Modifier = SnackBarDefaults.contentModifier,
) {
    val text = state.text
    val visible = state.visible
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        if (!state.animated) {
            if (visible) {
                SnackBarContent(text)
            }
        } else {
            // Starts hidden so that the first appearance is animated in.
            var mVisible by remember { mutableStateOf(true) }
            // When visible first becomes true, clearing mVisible switches the AnimatedVisibility
            // target from false to true after the first frame, so the entry animation plays.
            // mVisible is never set back to true, so later changes of visible animate directly.
            LaunchedEffect(visible) {
                if (visible) {
                    mVisible = false
                }
            }
            // Enter and exit each combine a fade with a horizontal slide of half the content's
            // width, coming in from and going out towards the right.
            AnimatedVisibility(
                visible = visible && !mVisible,
                enter = fadeIn() +
                    slideInHorizontally { fullWidth -> fullWidth / 2 },
                exit = fadeOut() +
                    slideOutHorizontally { fullWidth -> fullWidth / 2 },
            ) {
                SnackBarContent(text)
            }
        }
    }
}

@Composable
private fun SnackBarContent(text: String) {
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color(0xFF6A6A6C).copy(alpha = 0.9f))
            .padding(
                horizontal = AppSizes.size16,
                vertical = AppSizes.size12,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppSizes.size16),
    ) {
        Image(
            painter = painterResource(DrawableIds.logo),
            contentDescription = "brand icon",
            modifier = Modifier.size(20.dp),
        )
        Text(
            text = text,
            color = Color.White,
        )
    }
}

/**
 * The state is recreated only when isAnimated changes. New text or isVisible arguments on
 * recomposition are ignored, so the text stays fixed for the state's whole life.
 */
@Composable
fun rememberSnackBarWidgetState(
    text: String,
    isAnimated: Boolean = true,
    isVisible: Boolean = true,
) = remember(isAnimated) {
    SnackBarWidgetState(text, isAnimated, isVisible)
}
