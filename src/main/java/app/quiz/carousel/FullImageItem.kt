/*
 * Shows one carousel item as an image loaded asynchronously from its imageUrl, cropped to fill the
 * modifier's bounds with 8dp rounded corners, and hands the tapped item to an optional callback.
 */
package app.quiz.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.quiz.carousel2.QuizSubjectCarouselItemFullImage as FullImageItem
import coil.compose.rememberAsyncImagePainter

@Composable
fun FullImageCarouselItem(
    modifier: Modifier = Modifier,
    onClick: ((FullImageItem) -> Unit)? = null,
    item: FullImageItem
) {
    val imagePainter = rememberAsyncImagePainter(item.imageUrl)
    Image(
        painter = imagePainter,
        contentDescription = null,
        modifier = modifier
            .clickable {
                // With a null onClick the image still takes clicks, and a tap does nothing.
                onClick?.invoke(item)
            }
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
}
