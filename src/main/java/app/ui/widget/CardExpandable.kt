/*
 * Draws a card whose header toggles a saved expanded flag when clicked. One Boolean transition
 * drives the header's color and elevation and is passed to both slot lambdas, so callers can build
 * their own animations from the same state. Below the header, the body appears with
 * AnimatedVisibility only while the card is expanded.
 */
package app.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.chipSpacingXLarge
import app.resources2.greenSecondary
import app.resources2.lightPrimary

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CardExpandable(
    modifier: Modifier,
    key: String,
    cardHeaderContent: @Composable (Transition<Boolean>) -> Unit,
    cardContent: @Composable (Transition<Boolean>) -> Unit
) {
    // The flag is saved under the given key string rather than the call-site position, so it
    // survives recreation and starts collapsed.
    val expanded = rememberSaveable(key = key) { mutableStateOf(false) }
    val transition = updateTransition(
        targetState = expanded.value,
        label = "box state"
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Colors blend between lightPrimary when collapsed and greenSecondary when expanded.
        val holderColor by transition.animateColor(
            label = "holder color"
        ) { expandedState ->
            if (expandedState) MaterialTheme.colors.greenSecondary else MaterialTheme.colors.lightPrimary
        }

        // Elevation rises from 8dp when collapsed to 10dp when expanded.
        val elevation by transition.animateDp(
            label = "elevation"
        ) { expandedState ->
            if (expandedState) 10.dp else 8.dp
        }

        // Only the header surface is clickable and receives the caller's modifier; the outer
        // Column does not.
        Surface(
            onClick = { expanded.value = !expanded.value },
            modifier = modifier,
            color = holderColor,
            elevation = elevation
        ) {
            cardHeaderContent(transition)
        }

        // Visibility reads the flag directly rather than the transition, so the body uses
        // AnimatedVisibility's default enter and exit animations.
        AnimatedVisibility(
            visible = expanded.value
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The spacer keeps the body from touching the header.
                SpacerVertical(height = chipSpacingXLarge)
                cardContent(transition)
            }
        }
    }
}
