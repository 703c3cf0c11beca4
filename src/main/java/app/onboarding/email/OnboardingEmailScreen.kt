/*
 * Lays out the onboarding email step as a progress bar at the top, a middle column with the title,
 * the subtitle and an email field, and a continue card at the bottom. Typing writes straight into
 * the view model's email. Because that email is Compose state, the field and the card's flag
 * recompose on each keystroke. The continue card gets the back callback and whether any email text
 * is present.
 */
package app.onboarding.email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.resources2.getChipSpacingMedium
import app.resources2.getChipSpacingTiny2
import app.resources2.getChipSpacingXLarge
import app.ui.widget.SpacerVertical
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import onboarding2.OnboardingProgressWidget
import onboarding2.OnBoardingTitle as onBoardingTitle
import onboarding2.OnboardingContinueCard as onboardingContinueCard
import textfield.AppTextField

/**
 * Defaults let the screen render with no arguments, but a caller that shares input with the
 * presenter must pass that same view model instance.
 */
@Composable
fun Screen(
    viewModel: OnboardingEmailViewModel = OnboardingEmailViewModel(),
    state: EmailScreenState = EmailScreenState(),
    onBack: () -> Unit = { },
) {
    Column(
        Modifier.fillMaxSize(),
    ) {
        OnboardingProgressWidget(
            modifier = Modifier
                .padding(horizontal = getChipSpacingXLarge())
                .padding(top = getChipSpacingMedium()), state = state.progress
        )
        Column(
            modifier = Modifier
                .padding(horizontal = getChipSpacingXLarge())
                .padding(top = getChipSpacingTiny2(), bottom = getChipSpacingMedium())
                .weight(1f)
        ) {
            onBoardingTitle(
                title = stringResource(StringIds.onboardingEmailTitle),
                subtitle = stringResource(StringIds.onboardingEmailSubtitle)
            )
            SpacerVertical(getChipSpacingXLarge())
            // The value is read from the view model on each recomposition, so the field shows
            // whatever email the model currently holds.
            AppTextField(
                value = viewModel.email,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = {
                    viewModel.email = it
                },
                type = TextFieldType.TEXT,
                label = stringResource(StringIds.onboardingEmailLabel),
                placeholder = stringResource(StringIds.onboardingEmailPlaceholder),
            )
        }
        // The flag is true for any non-empty text, as defined in the view model.
        onboardingContinueCard(onBack, viewModel.hasEmail)
    }
}
