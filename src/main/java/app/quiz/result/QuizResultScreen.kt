/*
 * Draws the quiz result dialog from three LiveData values of QuizResultViewModel: the result
 * items, the optional next-action label and the close label. Each item kind maps to one
 * composable, and kinds the when does not list draw nothing. The two buttons only call back to the
 * caller, which handles the next quiz or the dismissal.
 */
package app.quiz.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.image.NetworkImage
import platform.model.ImageSource

/**
 * The quiz result: the items of the result in order (badge, the coin/score/lives changes, title,
 * caption...), then the next-quiz button when there is a next action, and the close button.
 */
@Composable
fun showScreen(
    model: QuizResultViewModel,
    onDismiss: () -> Unit,
    onNextAction: () -> Unit,
) {
    // Seeding with the current value lets the first composition show what the model already holds,
    // rather than waiting for the observer's first delivery.
    val items = model.items.observeAsState(model.items.value).value
    val closeCta = model.closeCta.observeAsState(model.closeCta.value).value
    val cta = model.cta.observeAsState(model.cta.value).value
    Column(
        // A card of its own: the dialog's window is transparent.
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Items draw in list order, so the view model's order sets the layout.
        items.forEach { item -> ResultItemView(item) }
        Spacer(Modifier.height(16.dp))
        // A null cta hides the next-quiz button; the close button always shows.
        if (cta != null) {
            Button(onClick = onNextAction, modifier = Modifier.fillMaxWidth()) { Text(cta) }
        }
        OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(closeCta) }
    }
}

/**
 * Maps one result item to its view; spacer, title, caption, text and status items become a spacer
 * or centred text.
 */
@Composable
private fun ResultItemView(item: ResultItem) {
    // Badge: a URL image loads from the network and a drawable shows directly, both at 96dp; any
    // other image source draws nothing.
    when (item) {
        is ResultItem.BadgeItem -> when (val image = item.param) {
            is ImageSource.UrlImage -> NetworkImage(url = image.url, modifier = Modifier.size(96.dp))
            is ImageSource.DrawableImage ->
                Image(painterResource(image.drawableRes), contentDescription = null, modifier = Modifier.size(96.dp))
            else -> Unit
        }
        is ResultItem.ChangesItem -> Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each change gets an icon and a signed number: 3 shows as "+3", -2 as "-2" (its own
            // minus) and 0 as "0".
            item.changes.forEach { change ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(change.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(
                        text = (if (change.change > 0) "+" else "") + change.change,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }
        }
        is ResultItem.SpacerItem -> Spacer(Modifier.height(item.spacingDp.dp))
        is ResultItem.TitleItem ->
            Text(item.title, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        is ResultItem.CaptionItem -> Text(item.caption, textAlign = TextAlign.Center)
        is ResultItem.TextItem -> Text(item.text, textAlign = TextAlign.Center)
        is ResultItem.StatusItem -> Text(item.memoryStatus, textAlign = TextAlign.Center)
        else -> Unit
    }
}
