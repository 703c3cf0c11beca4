/*
 * Renders one discussion entry from a DiscussionContentItem: a header row with a round avatar
 * beside the author's name and time, then the body text underneath. The caller's modifier applies
 * only to the outer column. Every text uses the same chip text size, and both gaps use the small
 * chip spacing, so the entry matches other chip-sized UI.
 */
package discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.image.NetworkImage
import app.discussion.model.DiscussionContentItem
import app.resources2.DrawableIds
import app.resources2.chipSpacingSmall
import app.resources2.getChipTextSize
import text.CoreText

/**
 * Stateless: everything shown comes from item, so recomposing with a new item redraws the whole
 * entry.
 */
@Composable
fun DiscussionContentScreen(
    modifier: Modifier = Modifier,
    item: DiscussionContentItem
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centers the avatar vertically against the two-line name and time column.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is a 38 dp circle. The placeholder, error and fallback images are all the
            // same avatar drawable, so the avatar spot shows the same picture while loading, on
            // error and in the fallback case.
            NetworkImage(
                url = item.profileImage,
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape),
                placeholder = painterResource(DrawableIds.avatarPlaceholder),
                error = painterResource(DrawableIds.avatarPlaceholder),
                fallback = DrawableIds.avatarPlaceholder
            )

            Spacer(modifier = Modifier.width(chipSpacingSmall))

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = item.name,
                    fontWeight = FontWeight.Bold,
                    fontSize = getChipTextSize()
                )

                Text(
                    text = item.time,
                    fontSize = getChipTextSize()
                )
            }
        }

        Spacer(modifier = Modifier.height(chipSpacingSmall))

        CoreText(
            text = item.content,
            fontSize = getChipTextSize()
        )
    }
}
