/*
 * Passes the URL and the painters straight to Coil's AsyncImage. Only fallback differs, because it
 * arrives as a drawable resource id.
 */
package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** Loads an image from a URL (coil), with placeholder, error and fallback images. */
@Composable
fun NetworkImage(
    url: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Int? = null,
    contentDescription: String? = null,
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback?.let { painterResource(it) },
    )
}
