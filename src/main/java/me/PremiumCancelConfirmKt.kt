/*
 * Renders a premium-cancellation confirmation screen. The screen has a header with the offer title
 * and description, one selectable row per cancellation reason, and two action buttons, all drawn
 * from PremiumCancelConfirmViewModel. Screen reads the view model but never writes to it. Reason
 * taps, continue and cancel are passed out through callbacks, so the screen shows only what
 * selectedIndex holds when it is composed. Each reason row is drawn by CancellationOptionItem,
 * which keeps no state and gets its selection and click handler from Screen.
 */
package me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton
import app.resources2.AppColors
import app.resources2.AppSizes
import app.theme2.appTypography
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
@Composable
fun CancellationOptionItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = AppSizes.size8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the radio button handles taps, because neither the Row nor the label has a click
        // handler.
        RadioButton(
            selected = isSelected,
            onClick = onClick,
            modifier = Modifier.size(18.dp),
            colors = RadioButtonDefaults.colors(selectedColor = AppColors.primary),
        )
        SpacerHorizontal(AppSizes.size8)
        // weight(1f) gives the label all the width left after the button and spacer, so long
        // reason names wrap instead of widening the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppColors.textSecondary,
            style = appTypography().body1,
        )
    }
}

/**
 * Every user action leaves through a callback, so the caller must update selectedIndex for the
 * radio buttons and the continue button to change.
 */
@Composable
fun Screen(
    viewModel: PremiumCancelConfirmViewModel,
    onClickReason: (index: Int) -> Unit,
    onClickContinue: () -> Unit,
    onClickCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // Fixed 16dp band in the lightSubtle colour above the scrolling content.
        Spacer(
            modifier = Modifier
                .height(AppSizes.size16)
                .fillMaxWidth()
                .background(AppColors.lightSubtle)
        )

        // weight(1f) gives the list all the height left under the band, and because background
        // comes before padding, the grey also fills the 16dp padding.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(AppColors.neutralGrey1)
                .padding(AppSizes.size16),
        ) {
            item {
                Text(
                    text = viewModel.offerTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textSecondary,
                    style = appTypography().h3,
                )

                SpacerVertical(AppSizes.size8)

                Text(
                    text = viewModel.offerDescription,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textSecondary,
                    style = appTypography().body1,
                )
                SpacerVertical(AppSizes.size8)
            }

            // One row for each entry in offerOptions, in list order, between the header item and
            // the buttons item.
            items(viewModel.offerOptions) { reason ->
                val text = reason.name ?: ""
                // selectedIndex is matched against the reason's id, not its list position, and a
                // reason with a null id is never shown as selected; with ids 3 and 7 and
                // selectedIndex 7, only the second row is marked.
                val isSelected = reason.id?.let { id ->
                    viewModel.selectedIndex == id
                } ?: false
                CancellationOptionItem(
                    text = text,
                    isSelected = isSelected,
                    onClick = {
                        // a reason without an id is reported as -1
                        onClickReason.invoke(reason.id ?: -1)
                    }
                )
            }

            // The buttons are the last list item, so they scroll with the reasons instead of being
            // pinned to the bottom.
            item {
                SpacerVertical(AppSizes.size8)
                // -1 means no reason has been selected yet
                val cancelButtonEnabled = viewModel.selectedIndex != -1
                // "Cancel Member" calls onClickContinue and stays disabled while selectedIndex is
                // -1.
                CoreButton(
                    onClick = onClickContinue,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = cancelButtonEnabled,
                    content = {
                        Text(text = "Cancel Member")
                    },
                )

                SpacerVertical(AppSizes.size8)

                // "Don't Cancel" has no enabled condition and exits through onClickCancel.
                CoreOutlinedButton(
                    onClick = onClickCancel,
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(text = "Don't Cancel")
                    },
                )
            }
        }
    }
}
