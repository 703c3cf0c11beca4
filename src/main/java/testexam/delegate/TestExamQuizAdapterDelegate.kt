/*
 * Renders one quiz item model as a clickable card in two layouts: a large one that adds an
 * optional date line and fixes the icon at 20dp, and a normal one with the title alone beside the
 * icon. The public ShowLargeContent and ShowNormalContent only forward to the private layouts.
 * Both layouts share the same structure. A full-width row holds a weighted inner row with the
 * optional image, text and Badge chips, followed by a checkmark when the item is done.
 */
package testexam.delegate

import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.theme2.TypographyProvider
import md.TestExamQuizItemModel
import platform.model.ImageSource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.draw.clip
import coil3.compose.rememberAsyncImagePainter

/**
 * Modifier order matters here: clip comes before background, so the colour fill takes the rounded
 * 4dp shape, and padding comes after background, so the spacing sits inside the coloured area.
 */
@Composable
private fun Badge(badge: TestExamQuizItemModel.Badge, modifier: Modifier = Modifier) {
    Text(
        text = badge.text,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color = Color(badge.color))
            .padding(horizontal = AppSizes.size8, vertical = AppSizes.size4),
        color = Color(badge.textColor),
        style = TypographyProvider.typography.caption
    )
}

/**
 * Large variant: the date, when present, is stacked above the title in its own column, and the
 * icon is forced to 20dp.
 */
@Composable
private fun TestExamQuizItemLargeContent(
    modifier: Modifier,
    item: TestExamQuizItemModel,
    onClick: () -> Unit = {}
) {
    Column(modifier = modifier) {
        Card(
            onClick = onClick,
            shape = RoundedCornerShape(4.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSizes.size16, vertical = AppSizes.size12)
            ) {
                // weight(1F) gives this inner row all width left after the optional checkmark,
                // which pushes the checkmark to the trailing edge.
                Row(
                    modifier = Modifier.weight(1F),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (item.image != null) {
                        // Local resources and remote images are loaded differently
                        val painter = when (item.image) {
                            is ImageSource.DrawableImage -> painterResource(item.image.drawableRes)
                            is ImageSource.UrlImage -> rememberAsyncImagePainter(item.image.url)
                        }
                        // The size is fixed at 20dp whichever source the painter came from, so
                        // drawable and URL images take the same space.
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp),
                        )
                    }

                    // This column takes all leftover width in the inner row, so any badges are
                    // pushed to the end of the inner row, 10dp apart.
                    Column(
                        modifier = Modifier.weight(1F),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // The date line appears only when the date is non-null, while the title
                        // below is always drawn.
                        if (item.date != null) {
                            Text(
                                text = item.date,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }

                        Text(
                            text = item.title,
                            style = TypographyProvider.typography.body
                        )
                    }

                    // One chip per badge, in list order; an empty list draws nothing and leaves
                    // the text column filling the row.
                    item.badges.forEach { badge ->
                        Badge(badge)
                    }
                }

                // The checkmark sits outside the weighted row, so it needs no weight to stay at
                // the right edge.
                if (item.done) {
                    Image(
                        painter = painterResource(DrawableIds.ic_checkmark),
                        contentDescription = "checkmark"
                    )
                }
            }
        }
    }
}

/**
 * Normal variant: no date, and the image is drawn at the painter's own size.
 */
@Composable
private fun TestExamQuizItemNormalContent(
    modifier: Modifier,
    item: TestExamQuizItemModel,
    onClick: () -> Unit = {}
) {
    Column(modifier = modifier) {
        Card(
            onClick = onClick,
            shape = RoundedCornerShape(4.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSizes.size16, vertical = AppSizes.size12)
            ) {
                Row(
                    modifier = Modifier.weight(1F),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (item.image != null) {
                        // Local resources and remote images are loaded differently
                        val painter = when (item.image) {
                            is ImageSource.DrawableImage -> painterResource(item.image.drawableRes)
                            is ImageSource.UrlImage -> rememberAsyncImagePainter(item.image.url)
                        }
                        Image(
                            painter = painter,
                            contentDescription = null,
                        )
                    }

                    // With fill = false the title may shrink to leave room for badges but never
                    // stretches, so badges follow right after the title instead of sitting at the
                    // far edge.
                    Text(
                        text = item.title,
                        modifier = Modifier.weight(1F, fill = false),
                        style = TypographyProvider.typography.body
                    )

                    item.badges.forEach { badge ->
                        Badge(badge)
                    }
                }

                if (item.done) {
                    Image(
                        painter = painterResource(DrawableIds.ic_checkmark),
                        contentDescription = "checkmark"
                    )
                }
            }
        }
    }
}

/**
 * Public entry points; onClick defaults to a no-op, so the card is still clickable but does
 * nothing.
 */
@Composable
fun ShowLargeContent(
    modifier: Modifier,
    itemModel: TestExamQuizItemModel,
    onClick: () -> Unit = {}
) = TestExamQuizItemLargeContent(modifier, itemModel, onClick)

@Composable
fun ShowNormalContent(
    modifier: Modifier,
    itemModel: TestExamQuizItemModel,
    onClick: () -> Unit = {}
) = TestExamQuizItemNormalContent(modifier, itemModel, onClick)
