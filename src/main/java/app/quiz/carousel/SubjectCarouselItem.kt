/*
 * Draws one clickable carousel tile with a background built from the item's gradient colours, then
 * title and message text on the left and a square image loaded from imageUrl on the right. The
 * background drawable is built inside remember and reused across recompositions. If building it
 * throws or yields no colours, the drawable is null and no background is painted. A placeholder
 * image is supplied only in inspection mode.
 */
package app.quiz.carousel

import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.misc.color
import app.quiz.carousel2.QuizSubjectCarouselItemTextIllustration as TextIllustrationItem
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import coil.compose.rememberAsyncImagePainter

@Composable
fun QuizSubjectCarouselTextIllustrationItem(
    modifier: Modifier = Modifier,
    onClick: ((TextIllustrationItem) -> Unit)? = null,
    item: TextIllustrationItem,
) {
    // Keyed on gradientColor, so the drawable is rebuilt only when that list changes.
    val backgroundDrawable = remember(item.gradientColor) {
        // Any exception raised while building the drawable becomes a null background instead of a
        // crash.
        runCatching {
            // Colours that color() returns as null are dropped, so ["#FF0000", "bad",
            // "#0000FF"] still gives a two-colour gradient.
            val gdList = item.gradientColor.map { it.color() }
                .filterNotNull()
                .toIntArray()

            // Two or more colours give a top-left to bottom-right gradient, exactly one gives a
            // solid fill, and none gives null.
            when {
                gdList.size >= 2 -> GradientDrawable(GradientDrawable.Orientation.TL_BR, gdList)
                    .apply {
                        // Corners stay square here because the Box's clip does the rounding.
                        cornerRadius = 0.0f
                    }

                gdList.size == 1 -> GradientDrawable().apply {
                    setColor(gdList.first())
                    cornerRadius = 0.0f
                }

                else -> null
            }
        }.getOrNull()
    }

    // With a null onClick the tile still takes clicks, but they do nothing.
    Box(
        modifier = modifier
            .clickable { onClick?.invoke(item) }
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Fills the whole Box, so the background covers the full tile behind the Row.
        Image(
            painter = rememberDrawablePainter(drawable = backgroundDrawable),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSizes.size16),
            horizontalArrangement = Arrangement.spacedBy(AppSizes.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the spacing and the square
            // image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(vertical = AppSizes.size20),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    color = PrirevelColor.white,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = item.message,
                    color = PrirevelColor.white,
                    fontSize = 12.sp,
                )
            }

            // fillMaxHeight with aspectRatio(1f) makes the image square, so a 120dp-tall row gives
            // a 120dp by 120dp image.
            Image(
                painter = rememberAsyncImagePainter(
                    model = item.imageUrl,
                    placeholder = if (LocalInspectionMode.current) painterResource(id = DrawableIds.placeholder) else null,
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .aspectRatio(1f),
            )
        }
    }
}
