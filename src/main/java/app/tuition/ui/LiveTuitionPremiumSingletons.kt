/*
 * Keeps composable lambdas as properties of a single object, so each lambda is built once and the
 * same instance is handed out on every use. Two supply small pieces, a horizontal list spacer and
 * a button label; the third builds a preview of the live-tuition premium screen from a view model
 * loaded with sample data.
 */
package app.tuition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.AppSizes
import app.resources2.StringIds
import app.theme2.TypographyProvider
import app.tuition.model.LiveTuitionPremiumModel
import app.ui.widget.SpacerHorizontal

internal object LiveTuitionPremiumSingletons {
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        SpacerHorizontal(AppSizes.size24)
    }
    /**
     * The label text is looked up from string resources when composed and styled with the black
     * typography's button style.
     */
    val buttonLabelContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringIds.premiumButtonLabel), style = TypographyProvider.black().buttonTextStyle())
    }

    // Screen filled with ten copies of one sample session
    val previewContent: @Composable () -> Unit = {
        val liveTuitionViewModel: LiveTuitionPremiumViewModel = LiveTuitionPremiumViewModel()
        val liveTuitionModel: LiveTuitionPremiumModel = LiveTuitionPremiumModel(
            0,
            "John Doe",
            "https://placehold.co/100x100.png",
            "Tuesday",
            "8.40 PM",
            "Mathematics",
            "https://placehold.co/100x100.png"
        )
        val setItems = ArrayList<LiveTuitionPremiumModel>(10)
        for (_i in 0 until 10) {
            // copy keeps every sample field but sets id to _i, giving ids 0 through 9 so no two
            // items share an id.
            setItems.add(liveTuitionModel.copy(id = _i))
        }
        liveTuitionViewModel.items = setItems
        liveTuitionPremiumScreen(
            liveTuitionViewModel = liveTuitionViewModel,
            onItemClick = { },
            onUploadPastTuitionVideoClick = {
            },
            onSelectPastTuitionToUploadChange = {
            }
        )
    }

}
