/*
 * Shows a placeholder leaderboard screen: a trophy badge, a title, a description built from the
 * state's year label, up to three overlapping avatars with a count of entries out of five, and a
 * button that shares an invite. Everything is read from a single LeaderboardState.Placeholder, and
 * the button's click goes through the private openLink extension on the hosting activity.
 */
package app.leaderboard.screen

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.leaderboard.model.LeaderboardState
import app.res2.ViewIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.chipSpacingHairline
import app.resources2.chipSpacingWide
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.AppColors
import app.resources2.lightPrimary
import app.ui.ShareHelper
import app.ui.image.RemoteImage
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton

@Composable
fun LeaderboardUnavailableScreen(state: LeaderboardState.Placeholder) {
    val context = LocalContext.current
    // Safe cast, so this is null when the composition's context is not an AppCompatActivity;
    // openLink then does nothing and the button has no effect.
    val activity = (context as? AppCompatActivity)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // A 144dp circle tinted with the light green at 25% alpha frames the 114dp trophy, leaving
        // a 15dp ring on each side.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(144.dp)
                .clip(CircleShape)
                .background(AppColors.greenLight.copy(0.25f)),
        ) {
            Image(
                painter = painterResource(DrawableIds.leaderboardTrophy),
                contentDescription = "Trophy",
                modifier = Modifier
                    .size(114.dp)
            )
        }
        SpacerVertical(chipSpacingXLarge)
        Text(
            text = stringResource(StringIds.leaderboardUnavailableTitle),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        SpacerVertical(chipSpacingXSmall)
        // The year label fills the placeholder in the description string resource.
        Text(
            text = stringResource(StringIds.leaderboardUnavailableDescription, state.yearLabel),
            modifier = Modifier.padding(horizontal = chipSpacingHairline),
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )
        SpacerVertical(chipSpacingWide)
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill set to false lets the avatar box and the count text share the row's
            // width without either being stretched to fill it.
            Box(
                contentAlignment = Alignment.CenterEnd,
                modifier = Modifier.weight(1f, false)
            ) {
                // Avatars overlap to the left; earlier ones are drawn on top
                state.entries.take(3).forEachIndexed { index, userProfile ->
                    RemoteImage(
                        url = userProfile.imageUrl,
                        modifier = Modifier
                            .offset(x = (-index * 24).dp)
                            .size(42.dp)
                            .clip(CircleShape)
                            .border(2.dp, MaterialTheme.colorScheme.lightPrimary, CircleShape)
                            .zIndex((state.entries.size - index).toFloat()),
                        placeholder = DrawableIds.avatarPlaceholder,
                    )
                }
            }
            // The count uses the full entries size, even though at most three avatars are drawn,
            // so six entries would show three avatars next to 6/5 Users.
            SpacerHorizontal(chipSpacingXSmall)
            Text(
                "${state.entries.size}/5 Users",
                modifier = Modifier.weight(1f, false),
                fontWeight = FontWeight.Bold,
            )
        }

        SpacerVertical(chipSpacingWide)
        CoreButton(
            onClick = { activity.openLink(state) },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = chipSpacingXLarge),
            content = LeaderboardUnavailableComposables.lambda1
        )
    }
}

/**
 * The share call receives the state's userImageUrl and a false flag; a null receiver skips it
 * silently.
 */
private fun AppCompatActivity?.openLink(state: LeaderboardState.Placeholder) {
    this?.let {
        ShareHelper.shareInvite(it, state.userImageUrl, false)
    }
}
