/*
 * Lays out the one-time offer screen in Compose. A centred column shows whichever of the view
 * model's subtitle, single image, image row and HTML description are non-empty. A card pinned to
 * the bottom holds the accept and decline buttons. The screen keeps no state of its own, and the
 * two callbacks are its only outputs. Button labels come from OneTimeOfferComposables, whose
 * description lambda itself calls this function.
 */
package app.onboarding.oneTimeOffer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton
import core.ui.text.HtmlText
import app.resources2.AppSizes
import androidx.compose.material3.MaterialTheme
import app.theme2.TypographyProvider

/**
 * When the caller passes no view model, a new OneTimeOfferViewModel is built. Both callbacks
 * default to empty lambdas, so the buttons do nothing unless actions are supplied.
 */
@Composable
internal fun showScreen(
    declineAction: () -> Unit = {},
    acceptAction: () -> Unit = {},
    viewModel : OneTimeOfferViewModel = OneTimeOfferViewModel(),
) {
    Surface(color = MaterialTheme.colorScheme.background) {
        // The Box overlaps its children: the column is centred and the card aligns itself to the
        // bottom edge. A tall column can therefore run underneath the card.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSizes.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSizes.screenPadding)
            ) {
                // Each section is left out when its field is empty, so the spacedBy gaps appear
                // only between the sections actually shown.
                if (viewModel.subtitle.isNotEmpty()) {
                    Text(
                        text = viewModel.subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = TypographyProvider.current().title
                    )
                }
                if (viewModel.image.isNotEmpty()) {
                    // Coil loads viewModel.image asynchronously, and the result is drawn in a
                    // fixed 24dp square.
                    Image(
                        painter = rememberAsyncImagePainter(model = viewModel.image),
                        modifier = Modifier.size(24.dp),
                        contentDescription = "logo"
                    )
                }
                // The row is emitted only when the list has entries. A list made up only of empty
                // strings still produces an empty row, which takes a spacing slot in the column.
                if (viewModel.images.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppSizes.spacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        for (image in viewModel.images) {
                            // Empty entries are skipped, and every remaining image gets weight 1f
                            // to split the width equally. For example, two non-empty entries each
                            // take half of the row width left after the one spacing gap.
                            if (image.isNotEmpty()) {
                                Image(
                                    painter = rememberAsyncImagePainter(model = image),
                                    modifier = Modifier.weight(1f),
                                    contentDescription = "promo"
                                )
                            }
                        }
                    }
                }
                if (viewModel.description.isNotEmpty()) {
                    // HtmlText interprets markup in the description, so tags are rendered rather
                    // than shown as literal text.
                    HtmlText(
                        modifier = Modifier.fillMaxWidth(),
                        text = viewModel.description,
                        textAlign = TextAlign.Center,
                        style = TypographyProvider.current().body
                    )
                }
            }
            // Because the card is declared after the column inside the Box, it draws over the
            // column wherever the two overlap.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                elevation = CardDefaults.cardElevation(defaultElevation = 32.dp)
            ) {
                Column(
                    modifier = Modifier.padding(AppSizes.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(AppSizes.spacing)
                ) {
                    // Accept is the filled button and decline is the outlined one. Each forwards
                    // its click straight to the matching callback, and neither gets a label from
                    // this function.
                    CoreButton(
                        onClick = acceptAction,
                        modifier = Modifier.fillMaxWidth(),
                        content = OneTimeOfferComposables.acceptButtonComposable
                    )
                    CoreOutlinedButton(
                        onClick = declineAction,
                        modifier = Modifier.fillMaxWidth(),
                        content = OneTimeOfferComposables.declineButtonComposable
                    )
                }
            }
        }
    }

}
