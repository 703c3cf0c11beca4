/*
 * Draws the date-of-birth onboarding step as one full-height column: a progress bar, a title, a
 * date field, a two-column grid of year chips and a continue card. The screen keeps no state of
 * its own. It reads dob, years, selectedYearId and isValid from the view model. Typing goes out
 * through onDateChange, chip taps through onMonthChange and the continue tap through onAction. The
 * display changes only when those view model values change.
 */
package app.onboarding.dob

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.StringIds
import app.resources2.blueLight
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingTiny2
import app.resources2.chipSpacingXLarge
import app.resources2.darkPrimary
import app.resources2.lightPrimary
import app.resources2.lightSecondary
import app.resources2.pinkSecondary
import app.ui.widget.Spacer
import app.ui.widget.SpacerVertical
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import onboarding2.OnBoardingTitle as onBoardingTitle
import onboarding2.OnboardingContinueCard as onboardingContinueCard
import onboarding2.OnboardingProgressWidget as showProgress
import textfield.AppTextField

/**
 * When the caller leaves out viewModel or state, the default expression builds a new instance on
 * each call, so values set on an earlier instance are not seen; only state.progress is read from
 * the state.
 */
@Composable
fun DoBOnboardingScreen(
    viewModel: DoBOnboardingViewModel = DoBOnboardingViewModel(),
    state: OnboardingState = OnboardingState(),
    onDateChange: (String) -> Unit = {},
    onMonthChange: (String) -> Unit = {},
    onAction: () -> Unit = {}
) {

    Column(modifier = Modifier.fillMaxSize()) {
        showProgress(
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge)
                .padding(top = chipSpacingMedium),
            state.progress
        )
        // The weight makes this middle column take the height left after the progress bar and the
        // continue card, which keeps the card at the bottom and gives the lazy grid a bounded
        // height to scroll in.
        Column(
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge)
                .padding(vertical = chipSpacingMedium)
                .weight(1f)
        ) {
            SpacerVertical(chipSpacingTiny2)
            onBoardingTitle(
                stringResource(StringIds.dobTitle),
                stringResource(StringIds.dobSubtitle),
            )

            SpacerVertical(height = chipSpacingXLarge)


            Row {

                Text(text = stringResource(StringIds.dobLabel))

                Text(text = "*", color = MaterialTheme.colors.pinkSecondary)
            }

            SpacerVertical(height = chipSpacingMedium)

            // The field shows viewModel.dob and only forwards edits to onDateChange, so typed text
            // appears only once the handler makes dob change.
            AppTextField(
                value = viewModel.dob,
                onValueChange = {
                    onDateChange(it)
                },
                modifier = Modifier.fillMaxWidth(),
                type = TextFieldType.DATE,
                label = "Select Date / Month / Year",
                placeholder = "yyyy-MM-dd"
            )



            Spacer(height = chipSpacingXLarge)
        //Years List
            if (viewModel.years.isNotEmpty()) {
                // The years heading is drawn only when the list has entries; the grid below is
                // still laid out when the list is empty, and then it has no cells.
                Row {
                    Text(
                        text = stringResource(StringIds.yearsLabel),
                    )
                    Text(text = "*", color = MaterialTheme.colors.pinkSecondary)
                }
            }

            // Two fixed columns share the width, so five years, for example, fill three rows, with
            // the last cell alone on the left.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = chipSpacingSmall),
                verticalArrangement = Arrangement.spacedBy(chipSpacingSmall),
                horizontalArrangement = Arrangement.spacedBy(chipSpacingXLarge)
            ) {
                addDateItems(viewModel, onMonthChange)
            }
        }


        // The card is outside the weighted column, so it is measured at its own height before the
        // middle column takes the rest; it receives onAction together with isValid.
        onboardingContinueCard(
            onAction, viewModel.isValid
        )
    }
}

/**
 * Adds one rounded chip per entry in viewModel.years. A chip counts as selected when its yearId
 * equals selectedYearId, which swaps its fill and text colours. Tapping a chip reports its yearId
 * through onMonthChange without changing the selection here.
 */
private fun LazyGridScope.addDateItems(
    viewModel: DoBOnboardingViewModel,
    onMonthChange: (String) -> Unit
) {
    items(viewModel.years) { yearResponse ->


        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(41.dp)
                .clip(RoundedCornerShape(5.dp))
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.lightSecondary,
                    shape = RoundedCornerShape(5.dp)
                )
                .background(
                    if (viewModel.selectedYearId == yearResponse.yearId) {
                        MaterialTheme.colors.blueLight
                    } else {
                        MaterialTheme.colors.lightPrimary
                    }
                )
        ) {

            // clickable comes before padding, and fillMaxSize fills the clipped parent, so the
            // whole rounded chip, padding included, takes the tap, and its ripple is cut to the
            // rounded corners.
            Box(
                modifier = Modifier
                    .clickable {
                        onMonthChange(yearResponse.yearId)
                    }
                    .fillMaxSize()
                    .padding(horizontal = chipSpacingSmall),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = yearResponse.yearName,
                    color = if (viewModel.selectedYearId == yearResponse.yearId) {
                        MaterialTheme.colors.lightPrimary
                    } else {
                        MaterialTheme.colors.darkPrimary
                    },
                )
            }

        }
    }
}
