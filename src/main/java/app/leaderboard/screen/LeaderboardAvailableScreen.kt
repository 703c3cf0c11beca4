/*
 * Renders a loaded leaderboard as a scrolling list with a pinned row below it for the current
 * user. The list begins with a header block holding the year label, a monthly/yearly picker and a
 * podium of ranks 1 to 3. A column-title row follows, then one row per entry in state.entries.
 * LeaderboardAvailableScreen owns the picker's open/closed flag and passes it, with the state,
 * view model and callbacks, to addListItems, which fills the LazyColumn. Taps on list rows, podium
 * figures and the pinned row go to onClick, and picker choices leave through action as
 * LeaderboardScreenEvent values.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.leaderboard.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.AppTheme
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.leaderboard.model.LeaderboardEntryState
import app.leaderboard.model.LeaderboardOption
import app.leaderboard.model.LeaderboardState
import app.ui.leaderboard.LeaderboardViewModel
import app.ui.tooltip.rememberTooltipBuilder
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.prirevel.app.ui.leaderboard.LeaderboardScreenEvent
import com.skydoves.balloon.compose.Balloon
import com.skydoves.landscapist.glide.GlideImage

/**
 * The screen keeps no data of its own. It lays out the content state it is given and reports taps
 * upward through onClick and action.
 */
@Composable
fun LeaderboardAvailableScreen(
    viewModel: LeaderboardViewModel,
    state: LeaderboardState.Content,
    onClick: (LeaderboardEntryState) -> Unit,
    action: (LeaderboardScreenEvent) -> Unit,
) {
    Column {
        // Held here, outside any lazy item, so the picker's open state is not lost when the header
        // item scrolls out of composition and back in.
        val menuExpanded = remember { mutableStateOf(false) }
        // Giving the list weight(1f) lets it take only the height left over after the pinned
        // Surface is measured, so the user's own row always keeps its full height at the bottom.
        LazyColumn (
            modifier = Modifier.weight(1f)
        ) {
            // addListItems is a plain function rather than a LazyListScope extension, so the
            // receiver scope is passed in explicitly.
            addListItems(state, onClick, action, menuExpanded, viewModel, this)
        }

        // The current user's own entry stays pinned below the list
        Surface(
            onClick = { onClick(state.user) },
            shape = RoundedCornerShape(0.dp),
            border = BorderStroke(1.dp, AppColors.divider.copy(alpha = 0.25f)),
            elevation = 32.dp,
        ) {
            // Uses LeaderboardItem's default isHighlighted = true, so the pinned row always has
            // the white background.
            LeaderboardItem(entry = state.user)
        }
    }
}

/**
 * Emits two fixed items (header block, column titles), then one clickable row per entry. The same
 * entries list feeds both the podium and the rows, so ranks 1 to 3 appear in both places.
 */
private fun addListItems(
    state: LeaderboardState.Content,
    onClick: (LeaderboardEntryState) -> Unit,
    action: (LeaderboardScreenEvent) -> Unit,
    menuExpanded: MutableState<Boolean>,
    viewModel: LeaderboardViewModel,
    scope: LazyListScope,
) {
    with(scope) {
        item {
            // The background image uses matchParentSize, so it stretches to the Column drawn over
            // it instead of setting the header's height itself.
            Box {
                Image(
                    painter = painterResource(DrawableIds.leaderboardHeaderBackground),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )

                Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppSizes.size16)
                ) {
                    // Taking the remaining width pushes the fixed 115dp picker column to the right
                    // edge.
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = state.yearLabel,
                            color = AppColors.primaryText,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                    // Dropdown menu
                    Column(
                        modifier = Modifier.width(115.dp)
                    ) {
                        // Tapping this row only flips menuExpanded. It sends no event.
                        Row(
                            modifier = Modifier
                                .clickable { menuExpanded.value = !menuExpanded.value }
                                .fillMaxWidth()
                                .background(
                                    AppColors.menuBackground.copy(alpha = 0.5f),
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(
                                    start = AppSizes.size16,
                                    top = AppSizes.smallPadding,
                                    bottom = AppSizes.smallPadding,
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label follows viewModel.option, not the state. Any option other
                            // than MONTHLY, including ALL_TIME, shows the yearly string.
                            Text(
                                text = if (viewModel.option == LeaderboardOption.MONTHLY) {
                                    stringResource(StringIds.monthly)
                                } else {
                                    stringResource(StringIds.yearly)
                                },
                                color = AppColors.primaryText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )

                            Icon(
                                imageVector = if (menuExpanded.value) {
                                    Icons.Default.KeyboardArrowUp
                                } else {
                                    Icons.Default.KeyboardArrowDown
                                },
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = AppColors.primaryText,
                            )
                        }

                        SpacerVertical(AppSizes.compactSpacing)

                        // The choices are laid out inline under the toggle row, not in a popup, so
                        // opening the menu makes the header taller while it is shown.
                        if (menuExpanded.value) {
                            Text(
                                text = stringResource(StringIds.monthly),
                                modifier = Modifier
                                    .clickable {
                                        // Reports the choice first, then closes the menu. The
                                        // shown label changes only when viewModel.option changes.
                                        action(LeaderboardScreenEvent.OptionSelected(LeaderboardOption.MONTHLY))
                                        menuExpanded.value = false
                                    }
                                    .fillMaxWidth()
                                    .background(
                                        AppColors.menuBackground.copy(alpha = 0.5f),
                                        RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                                    )
                                    .padding(
                                        start = AppSizes.size16,
                                        top = AppSizes.smallPadding,
                                        bottom = AppSizes.smallPadding,
                                    ),
                                color = AppColors.primaryText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )

                            // Only the top corners of the first choice and the bottom corners of
                            // this one are rounded, so the two choices read as one stacked block.
                            Text(
                                text = stringResource(StringIds.yearly),
                                modifier = Modifier
                                    .clickable {
                                        // For an isPlus user the yearly choice selects ALL_TIME.
                                        // For any other user it sends Refresh and changes no
                                        // option. In both cases the menu closes.
                                        if (state.user.isPlus) {
                                            action(LeaderboardScreenEvent.OptionSelected(LeaderboardOption.ALL_TIME))
                                        } else {
                                            action(LeaderboardScreenEvent.Refresh)
                                        }
                                        menuExpanded.value = false
                                    }
                                    .fillMaxWidth()
                                    .background(
                                        AppColors.menuBackground.copy(alpha = 0.5f),
                                        RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp)
                                    )
                                    .padding(
                                        start = AppSizes.size16,
                                        top = AppSizes.smallPadding,
                                        bottom = AppSizes.smallPadding,
                                    ),
                                color = AppColors.primaryText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }

                // Receives the whole entries list. TopThree picks ranks 1, 2 and 3 out of it by
                // position, not by list order.
                TopThree(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppSizes.size8, bottom = AppSizes.size16),
                    entries = state.entries,
                    onClick = onClick,
                )
                }
            }
        }

        item {
            HeaderItem()
        }

        // Row shading alternates by list index, not by rank. Index 0 gets isHighlighted = true and
        // a white background, index 1 gets silver, index 2 gets white, and so on.
        itemsIndexed(state.entries) { index, entry ->
            Surface(
                onClick = { onClick(entry) },
                shape = RoundedCornerShape(0.dp),
                elevation = 0.dp,
            ) {
                Column {
                    LeaderboardItem(
                        entry = entry,
                        isHighlighted = index % 2 == 0
                    )
                }
            }
        }
    }
}

/**
 * Draws the titles row above the entries on a silver background: a "#" column, a name column that
 * takes the spare width, and the score title followed by an info icon.
 */
@Composable
internal fun HeaderItem(modifier: Modifier = Modifier) {
    Column {
        Row(
            modifier = modifier
                .background(AppColors.silver)
                .padding(vertical = AppSizes.size16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpacerHorizontal(AppSizes.size8)

            // defaultMinSize keeps the "#" column at least 24dp wide even though the glyph itself
            // is narrower.
            Text(
                text = "#",
                modifier = Modifier.defaultMinSize(minWidth = 24.dp),
                fontWeight = FontWeight.SemiBold,
            )

            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SpacerHorizontal(AppSizes.size16)

                Text(
                    text = stringResource(StringIds.header_name),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                )

                Text(
                    text = stringResource(StringIds.header_score),
                    fontWeight = FontWeight.SemiBold,
                )

                // The info icon is the Balloon's anchor. Tapping it calls showAlignTop, so the
                // points explanation appears above the icon, styled by the builder from
                // rememberTooltipBuilder.
                Balloon(
                    builder = rememberTooltipBuilder(),
                    balloonContent = {
                        Text(text = stringResource(StringIds.points_info))
                    },
                ) { balloonWindow ->
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = Modifier.clickable { balloonWindow.showAlignTop() },
                    )
                }

                SpacerHorizontal(AppSizes.size16)
            }
        }
    }
}

/**
 * Draws one entry: its rank in a white circle, a round avatar, the name and the score. A null
 * position or score shows as empty text rather than "null".
 */
@Composable
private fun LeaderboardItem(
    modifier: Modifier = Modifier,
    entry: LeaderboardEntryState,
    isHighlighted: Boolean = true,
) {
    // True gives white and false gives silver. The pinned row relies on the default true.
    val backgroundColor = if (isHighlighted) AppColors.white else AppColors.silver
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(vertical = AppSizes.size16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerHorizontal(AppSizes.size16)

        // Modifier order matters here. The circle background is drawn over the padded area, so its
        // diameter is 24dp plus twice smallPadding, with the number centred inside.
        Box(
            modifier = Modifier
                .background(AppColors.white, CircleShape)
                .padding(AppSizes.smallPadding)
                .size(24.dp)
                .clip(CircleShape)
        ) {
            Text(
                text = entry.position?.toString() ?: "",
                modifier = Modifier.align(Alignment.Center),
                fontWeight = FontWeight.Bold,
            )
        }

        SpacerHorizontal(AppSizes.size16)

        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // DiskCacheStrategy.ALL makes Glide keep both the downloaded and the resized avatar on
            // disk. Unlike the podium, no error painter is given, so a failed load shows nothing.
            GlideImage(
                imageModel = entry.imageUrl,
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape),
                requestOptions = RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL),
            )

            SpacerHorizontal(AppSizes.size16)

            // The name takes the free width, which keeps the score pinned to the row's end however
            // long the name is.
            Text(
                text = entry.name,
                modifier = Modifier.weight(1f),
            )

            Text(
                text = entry.score?.toString() ?: "",
                fontWeight = FontWeight.Bold,
            )

            SpacerHorizontal(AppSizes.endSpacing)
        }
    }
}

/**
 * Places up to three podium figures, ordered second, first, third, with bottoms aligned so the
 * larger first-place figure stands taller. A rank with no entry is simply skipped, and SpaceEvenly
 * spreads whatever remains.
 */
@Composable
private fun TopThree(
    modifier: Modifier,
    entries: List<LeaderboardEntryState>,
    onClick: (LeaderboardEntryState) -> Unit,
) {
    // Keyed by position, so order in the list does not matter. If two entries share a position,
    // associateBy keeps the later one. Entries with a null position never match 1, 2 or 3.
    // remember(entries) rebuilds the map only when the entries argument changes.
    val mappedEntries = remember(entries) { entries.associateBy { it.position } }
    val first = mappedEntries[1]
    val second = mappedEntries[2]
    val third = mappedEntries[3]

    AppTheme(false) {
        // Bottom alignment lines up the lower edges of the 60dp side avatars with the 84dp centre
        // avatar, giving the podium its stepped look.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            // Podium order: 2nd place, 1st place, 3rd place
            second?.let {
                TopThreeItem(
                    entry = it,
                    onClick = onClick,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = AppSizes.podiumSidePadding)
                )
            }

            first?.let {
                TopThreeItem(
                    entry = it,
                    onClick = onClick,
                    modifier = Modifier
                        .weight(1f)
                )
            }

            third?.let {
                TopThreeItem(
                    entry = it,
                    onClick = onClick,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = AppSizes.podiumSidePadding)
                )
            }
        }
    }
}

/**
 * Draws one podium figure: avatar with a rank badge on its lower edge, then name and score in
 * white. Every size and colour is chosen from entry.position.
 */
@Composable
private fun TopThreeItem(
    entry: LeaderboardEntryState,
    onClick: (LeaderboardEntryState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rank 1 is drawn larger than ranks 2 and 3
    val imageSize = (if (entry.position == 1) 84 else 60).dp
    // Only position 1 gets the large sizes, for example an 84dp avatar with a 32dp badge versus
    // 60dp and 20dp. Any other position, including null, gets the small ones.
    val badgeSize = (if (entry.position == 1) 32 else 20).dp
    val rankFontSize = if (entry.position == 1) 24.sp else 12.sp
    val nameFontSize = if (entry.position == 1) 21.sp else 12.sp
    val scoreFontSize = if (entry.position == 1) 24.sp else 18.sp
    // Position 1 and 2 get their own colours. Every other value, 3 or null included, falls through
    // to the third-place colours.
    val accentColor = if (entry.position == 1) {
        AppColors.firstPlaceAccent
    } else if (entry.position == 2) {
        AppColors.secondPlaceAccent
    } else {
        AppColors.thirdPlaceAccent
    }
    val badgeColor = if (entry.position == 1) {
        AppColors.firstPlaceBackground
    } else if (entry.position == 2) {
        AppColors.secondPlaceBackground
    } else {
        AppColors.thirdPlaceBackground
    }

    // The whole figure, including the name and score, is one tap target that reports this entry.
    Column(
        modifier = modifier.clickable { onClick(entry) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ConstraintLayout is used so the badge can overlap the avatar's edge, which a plain
        // Column could not do.
        ConstraintLayout {
            val (imageRef, badgeRef) = createRefs()

            // If the avatar fails to load, ic_user is painted in its place.
            GlideImage(
                imageModel = entry.imageUrl,
                modifier = Modifier
                    .size(imageSize)
                    .clip(CircleShape)
                    .constrainAs(imageRef) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top)
                    },
                error = painterResource(DrawableIds.ic_user),
            )

            // The rank badge sits centred on the bottom edge of the avatar
            Box(
                modifier = Modifier.constrainAs(badgeRef) {
                    // Linking both the badge's top and bottom to the avatar's bottom centres the
                    // badge on that edge, so half of it hangs below the picture.
                    centerHorizontallyTo(parent)
                    bottom.linkTo(imageRef.bottom)
                    top.linkTo(imageRef.bottom)
                },
                contentAlignment = Alignment.Center
            ) {
                // The circle is an empty Box drawn under the number. The outer Box's
                // contentAlignment centres the number over it.
                Box(
                    modifier = Modifier
                        .size(badgeSize)
                        .background(badgeColor, CircleShape)
                        .border(BorderStroke(2.dp, accentColor), CircleShape)
                )

                Text(
                    text = entry.position?.toString() ?: "",
                    modifier = Modifier.padding(AppSizes.compactSpacing),
                    color = accentColor,
                    fontSize = rankFontSize,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Names wrap to at most two lines and are cut with an ellipsis, which keeps long names
        // from stretching the podium unevenly.
        Text(
            text = entry.name,
            color = AppColors.white,
            fontSize = nameFontSize,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // A null score shows as empty text, matching the list rows.
        Text(
            text = entry.score?.toString() ?: "",
            color = AppColors.white,
            fontSize = scoreFontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
