/*
 * Compose lambdas for the one-time offer. The first renders showScreen with a view model given a
 * subtitle and a description. The other two supply the label text that showScreen places inside
 * its accept and decline buttons.
 */
package app.onboarding.oneTimeOffer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object OneTimeOfferComposables {

    val offerDescriptionComposable: @Composable () -> Unit = {
        showScreen(
            viewModel = OneTimeOfferViewModel().apply {
                subtitle = "Enjoy our One-Time Offer!"
                // The <br> and <strong> tags are kept as markup because showScreen draws
                // description through HtmlText.
                description = "Get exclusive access to all study materials with personalised learning path to help you ace every subject! <br><strong>Subscribe now</strong> To enjoy <strong>50% Off your 1st month</strong> Langganan."
            }
        )
    }

    val acceptButtonComposable: @Composable RowScope.() -> Unit = {
        Text(text = "Accept this offer")
    }

    val declineButtonComposable: @Composable RowScope.() -> Unit = {
        Text(text = "Decline this offer")
    }

}
