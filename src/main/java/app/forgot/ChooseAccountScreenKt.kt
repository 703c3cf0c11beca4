/*
 * Draws the choose-account screen: a back toolbar, a description card and one selectable row per
 * entry in viewModel.users. Selection is a single index in viewModel.state shared by all rows.
 * Each UserHolder compares that index with its own position to pick its colours, toggles it on
 * click and then passes its item to onAccountClick. The whole screen scrolls as one column, so
 * every row is composed at once rather than lazily.
 */
package app.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.bodyLarge
import app.resources2.chipCornerLarge
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingWide
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.darkSecondary
import app.resources2.greenSecondary
import app.resources2.lightPrimary
import app.resources2.lightSubtle
import app.resources2.lightSubtleVibrant
import app.resources2.lightSurface
import app.ui.common.AppScaffold
import app.ui.common.Toolbar
import app.ui.image.NetworkImage
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import androidx.compose.foundation.layout.systemBarsPadding
import com.prirevel.app.model.forgot.ForgotUsersItem

@Composable
fun ChooseAccountScreen(viewModel: ForgotUsersViewModel, onClickBack: () -> Unit, onAccountClick: (ForgotUsersItem) -> Unit) {


    // Content inside verticalScroll gets an unbounded height, so fillMaxSize below fills only the
    // width, and a lazy list nested here would fail.
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = chipSpacingWide),

            ) {
            SpacerVertical(height = 32.dp)
            Toolbar(
                onClickBack = onClickBack,
                text = stringResource(StringIds.choose_account_title),
                modifier = Modifier
                    .fillMaxWidth()
            )
            SpacerVertical(height = 24.dp)

            // A rounded surface card that groups the description text and the account rows.
            Column(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colors.lightSurface,
                        shape = RoundedCornerShape(chipCornerLarge)
                    )
                    .fillMaxWidth()
                    .padding(chipSpacingXLarge)
            ) {
                Text(
                    text = stringResource(StringIds.choose_account_description),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.lightSubtle,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                SpacerVertical(height = chipSpacingXLarge)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = chipSpacingMedium),
                    verticalArrangement = Arrangement.spacedBy(chipSpacingXLarge)
                ) {

                    // The list position is passed as the row's index, and that index is what gets
                    // stored as the selection. If the list is reloaded in another order, a stored
                    // index selects whichever user now sits at that position.
                    viewModel.users.forEachIndexed { index, user ->
                        UserHolder(
                            viewModel = viewModel,
                            it = user,
                            index = index,
                            onAccountClick = onAccountClick,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            SpacerVertical(height = chipSpacingXLarge)


        }

    }
}

/**
 * Renders one account row whose colours and click handling depend only on whether viewModel.state
 * equals this row's index.
 */
@Composable
fun UserHolder(viewModel: ForgotUsersViewModel, it: ForgotUsersItem, index: Int, modifier: Modifier, onAccountClick: (ForgotUsersItem) -> Unit) {


    // Example: with state 2, only the row at index 2 is selected. With state -1, no index matches,
    // so no row is selected.
    val isSelected: Boolean = viewModel.state.intValue == index
    val backgroundColor = when (isSelected) {
        true -> MaterialTheme.colors.greenSecondary
        false -> MaterialTheme.colors.lightSubtleVibrant
    }
    val foregroundColor = when (isSelected) {
        true -> MaterialTheme.colors.lightPrimary
        false -> MaterialTheme.colors.darkSecondary
    }

    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(chipSpacingMedium)
            )
            .fillMaxWidth()
            .height(height = 54.dp)
            .clickable {
                // A click toggles the selection. An unselected row becomes the single selection
                // and replaces any other, while a selected row resets the state to -1.
                if (!isSelected) viewModel.state.intValue = index
                else viewModel.state.intValue = -1

                // This runs on every click, including one that deselects, so the callback receives
                // the item whether it was just chosen or just cleared.
                onAccountClick(it)

            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerHorizontal(chipSpacingXLarge)
        // Weight 1 gives the avatar and name all the width left after the fixed spacers and the
        // chevron. A long name is therefore cut off instead of pushing the chevron out of the row.
        Row(
            modifier = Modifier.weight(weight = 1.0f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same drawable is passed as placeholder, error and fallback, so the avatar slot
            // looks the same in each case where no loaded image is shown.
            NetworkImage(
                url = it.image,
                placeholder = painterResource(id = DrawableIds.ic_avatar_placeholder),
                error = painterResource(id = DrawableIds.ic_avatar_placeholder),
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clip(shape = CircleShape),
                fallback = DrawableIds.ic_avatar_placeholder
            )
            SpacerHorizontal(chipSpacingXSmall)
            // Limiting the text to one line with an ellipsis keeps long usernames inside the fixed
            // 54dp row height.
            Text(
                text = it.username,
                modifier = Modifier
                    .fillMaxWidth(),
                color = foregroundColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )

        }
        SpacerHorizontal(chipSpacingXSmall)
        // The chevron is rotated by -90 degrees and tinted with the foreground colour, so it
        // changes colour with the selection together with the name.
        Icon(
            painter = painterResource(DrawableIds.ic_chevron),
            contentDescription = "chevron",
            modifier = Modifier
                .size(size = 16.dp)
                .rotate(-90f),
            tint = foregroundColor
        )
        SpacerHorizontal(chipSpacingXLarge)
    }
}
