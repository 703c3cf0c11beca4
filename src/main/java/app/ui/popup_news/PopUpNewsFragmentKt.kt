/*
 * Draws the news popup in Compose as a close icon above a square network image, using the view
 * model's current news item and reporting taps to a PopUpNewsListener. Tapping the icon calls
 * onDismiss. Tapping the image reads the news item at that moment, turns its content-type string
 * into a NewsContentType and passes the link and type to openContent. showPopUpScreen is the
 * public entry point and hands everything to the private PopUpScreen.
 */
package app.ui.popup_news

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.prirevel.app.R
import com.prirevel.app.model.quiz.news.NewsContentType

import app.ui.image.NetworkImage

import app.resources2.AppSizes

@Composable
private fun PopUpScreen(
    modifier: Modifier = Modifier,
    viewModel: PopUpNewsViewModel,
    listener: PopUpNewsListener = PopUpNewsListener.Companion.empty()
) {
    Column(modifier = modifier) {
        HeaderSection(listener = listener)
        Spacer(modifier = Modifier.height(16.dp))
        ImageSection(
            viewModel = viewModel,
            listener = listener
        )
    }
}

@Composable
private fun HeaderSection(
    modifier: Modifier = Modifier,
    listener: PopUpNewsListener = PopUpNewsListener.Companion.empty()
) {
    // The Box fills the width and aligns its content to the end, which pushes the close icon to
    // the trailing edge.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .padding(horizontal = AppSizes.screenPadding)
                .size(32.dp)
                .clickable { listener.onDismiss() }
        )
    }
}

@Composable
private fun ImageSection(
    modifier: Modifier = Modifier,
    viewModel: PopUpNewsViewModel,
    listener: PopUpNewsListener = PopUpNewsListener.Companion.empty()
) {
    Row(modifier = modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.width(16.dp))
        // The image URL is read from the current LiveData value, so it is null until the presenter
        // has posted a news item.
        NetworkImage(
            viewModel.news.value?.image,
            Modifier
                .weight(1f)
                .aspectRatio(1f)
                .clickable {
                    // The news values are read when the tap happens, not when the screen is
                    // composed, so the latest posted item is used.
                    val link = viewModel.news.value?.contentUrl
                    // Missing or unrecognised content types are opened as a plain link
                    val type = viewModel.news.value
                        ?.contentType?.let { constant ->
                            NewsContentType.values().firstOrNull { elem ->
                                elem.toString().equals(constant, true)
                            }
                        }
                        ?: NewsContentType.LINK
                    listener.openContent(
                        link,
                        type
                    )
                }
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}

@Composable
fun showPopUpScreen(
    modifier: Modifier = Modifier,
    viewModel: PopUpNewsViewModel,
    listener: PopUpNewsListener = PopUpNewsListener.Companion.empty()
) {
    PopUpScreen(modifier, viewModel, listener)
}
