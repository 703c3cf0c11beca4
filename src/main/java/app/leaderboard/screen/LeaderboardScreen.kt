/*
 * Renders a leaderboard screen with a selector row above a body that depends on the current list
 * state. LeaderboardScreen reads items and state from the view model and hands them, with the
 * action callback, to LeaderboardListState. That function draws a spinner, fading content, a
 * placeholder or an error message for the matching state subtype. User input becomes
 * LeaderboardScreenEvent values passed to that one callback; nothing here changes state directly.
 */
package app.leaderboard.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import core.ui.button.CoreButton
import com.prirevel.app.ui.leaderboard.LeaderboardScreenEvent
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.leaderboard.model.LeaderboardState
import selector.SelectorItems
import app.ui.leaderboard.LeaderboardViewModel
import app.ui.widget.CoreLoading
import app.ui.widget.SpacerVertical
@Composable
private fun LeaderboardListState(
    viewModel: LeaderboardViewModel,
    listState: LeaderboardState,
    onAction: (LeaderboardScreenEvent) -> Unit
) {
    // Each state is checked in its own if, so a state matching none of these subtypes draws only
    // the hidden AnimatedVisibility.
    if (listState is LeaderboardState.Loading) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CoreLoading(
                Modifier.fillMaxHeight()
            )
        }
    }
    AnimatedVisibility(
        visible = listState is LeaderboardState.Content,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The content lambda keeps composing during the fade-out with the new non-Content state,
        // so this check is needed for the smart cast and leaves the block empty while it fades.
        if (listState is LeaderboardState.Content) {
            // Item clicks are wrapped as ItemClicked, and every other event is forwarded
            // unchanged.
            LeaderboardAvailableScreen(
                viewModel,
                listState,
                { onAction(LeaderboardScreenEvent.ItemClicked(it)) },
                onAction
            )
        }
    }
    if (listState is LeaderboardState.Placeholder) {
        LeaderboardUnavailableScreen(listState)
    }
    if (listState is LeaderboardState.Error) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = chipSpacingXLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(listState.message)
            SpacerVertical(chipSpacingXSmall)
            // The button shows only for a non-null, non-empty label, and its click sends
            // ErrorEvent carrying this error's code; the elvis below only satisfies the nullable
            // type.
            if (!listState.buttonLabel.isNullOrEmpty()) {
                CoreButton(
                    onClick = {
                        onAction(LeaderboardScreenEvent.ErrorEvent(listState.code))
                    },
                    content = {
                        Text(listState.buttonLabel ?: "")
                    },
                )
            }
        }
    }
}

@Composable
fun LeaderboardScreen(
    state: LeaderboardViewModel,
    action: (LeaderboardScreenEvent) -> Unit
) {
    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerVertical(chipSpacingXLarge)
            // The selector stays hidden while the item list is empty, and a selection is sent as
            // ItemSelected.
            AnimatedVisibility(
                visible = state.items.isNotEmpty()
            ) {
                SelectorItems(
                    items = state.items,
                    onItemSelected = { action(LeaderboardScreenEvent.ItemSelected(it)) },
                    textItem = { Text(it) },
                    textIcon = { Icon(it, contentDescription = null) }
                )

            }
            SpacerVertical(chipSpacingXLarge)
            // The view model is passed along with its own state property, which picks the branch
            // drawn.
            LeaderboardListState(state, state.state, action)
        }
    }
}
