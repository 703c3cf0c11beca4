/*
 * Draws the address step of onboarding as a column with a progress widget, a weighted scrolling
 * form and a continue card below it. The street and zip code fields write edits straight into
 * addressViewState. The two picker fields ignore typing and sit under clear clickable overlays
 * that forward taps to onClick and onPrimaryAction. Because the continue card's enabled flag is
 * read from addressViewState.hasRequiredFields(), it reflects the form's current values each time
 * the screen recomposes.
 */
package onboarding.address

import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingXLarge
import app.resources2.sheetBottomPadding
import onboarding2.OnboardingContinueCard
import onboarding2.OnboardingProgressWidget
import onboarding2.OnBoardingTitle as onBoardingTitle
import app.ui.widget.SpacerVertical
import androidx.core.content.ContextCompat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import textfield.AppTextField

/**
 * Every parameter has a default, so the screen can be called with no arguments. The three
 * callbacks are used only by the first picker overlay, the second picker overlay and the continue
 * card.
 */
@Composable
fun Screen(
    progressState: ProgressState = ProgressState(),
    addressViewState: AddressViewState = AddressViewState(),
    onClick: () -> Unit = {  },
    onPrimaryAction: () -> Unit = {  },
    onSecondaryAction: () -> Unit = { },
) {
    // The context is read here in composition because the remember blocks that load the dropdown
    // icon disallow composable calls, including reading LocalContext.current.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SpacerVertical(chipSpacingSmall)

        OnboardingProgressWidget(
            state = progressState.progress,
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge),
        )

        // weight(1f) gives this column whatever height is left after the progress widget and the
        // continue card. That keeps the card at the bottom while the fields scroll, and it gives
        // verticalScroll a bounded height. rememberScrollState keeps the scroll position across
        // recompositions.
        Column(
            Modifier
                .padding(horizontal = chipSpacingXLarge)
                .padding(bottom = sheetBottomPadding)
                .weight(1f)
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            // Title
            SpacerVertical(chipSpacingMedium)
            onBoardingTitle(
                title = stringResource(StringIds.addressTitle),
                subtitle = stringResource(StringIds.addressDescription)
            )

            SpacerVertical(chipSpacingXLarge)


            // Edits write straight into addressViewState.
            AppTextField(
                value = addressViewState.street,
                onValueChange = {
                    addressViewState.street = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textFieldType = TextFieldType.MULTILINE,
                promptText = stringResource(StringIds.streetPrompt),
                title = stringResource(StringIds.addressTitle),
                minLines = 4,
            )

            SpacerVertical(chipSpacingXLarge)
            // The zip code is stored exactly as typed; no filtering or length limit is applied
            // here.
            AppTextField(
                value = addressViewState.zipCode,
                onValueChange = {
                    addressViewState.zipCode = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textFieldType = TextFieldType.TEXT,
                promptText = stringResource(StringIds.zipCodePrompt),
                title = stringResource(StringIds.zipCodeTitle),
            )

            SpacerVertical(chipSpacingXLarge)
            // IntrinsicSize.Min sizes the Box to the field's minimum intrinsic height, so the
            // overlay's fillMaxSize covers only the field. Because the overlay is declared after
            // the field, it is drawn on top and gets the taps.
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Min),
                contentAlignment = Alignment.Center
            ) {
                // onValueChange is empty, so typed text is dropped and the shown value changes
                // only when districtName is set elsewhere. The dropdown drawable is loaded once
                // and kept by remember.
                AppTextField(
                    value = addressViewState.districtName,
                    onValueChange = {
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    textFieldType = TextFieldType.TEXT,
                    promptText = stringResource(StringIds.regionPrompt),
                    title = stringResource(StringIds.regionTitle),
                    rightIcon = remember { ContextCompat.getDrawable(context, DrawableIds.dropdownIcon) },
                )
                // Overlay covering the field so that a tap anywhere on it opens the picker
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onClick)
                )
            }

            // No spacer precedes this Box, so the second picker sits directly below the first.
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Min),
                contentAlignment = Alignment.Center
            ) {
                // readOnly turns on once regionName is non-empty. Even while it is off, typed
                // input is dropped by the empty onValueChange, and the overlay above it takes the
                // taps.
                AppTextField(
                    value = addressViewState.regionName,
                    onValueChange = {

                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    textFieldType = TextFieldType.TEXT,
                    promptText = stringResource(StringIds.districtPrompt),
                    title = stringResource(StringIds.districtTitle),
                    rightIcon = remember { ContextCompat.getDrawable(context, DrawableIds.dropdownIcon) },
                    readOnly = addressViewState.regionName.isNotEmpty()
                )
                // Overlay covering the field so that a tap anywhere on it opens the picker
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onPrimaryAction)
                )
            }

        }


        // The card is enabled only while hasRequiredFields() returns true, and tapping it calls
        // onSecondaryAction rather than onClick.
        OnboardingContinueCard(
            onClick = onSecondaryAction,
            enabled = addressViewState.hasRequiredFields()
        )
    }
}
