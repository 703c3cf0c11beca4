package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * An image loaded from a URL (Coil). placeholder / placeholderRes (the first non-null) is a
 * drawable shown while loading and when the URL is empty or fails.
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Int? = null,
    placeholderRes: Int? = null,
    contentDescription: String? = null,
) {
    val placeholderPainter = (placeholder ?: placeholderRes)?.let { painterResource(it) }
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter,
        contentScale = contentScale,
    )
}
