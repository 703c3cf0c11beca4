/*
 * Compose layout for the onboarding phone step: a progress widget from the arguments at the top,
 * then a title, subtitle and phone field, and a continue card at the bottom. The field writes each
 * edit straight into the view model's phone state. That recomposes the screen and re-evaluates
 * isPhoneValid, which enables or disables the card.
 */
package onboarding.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.resources2.getChipSpacingMedium
import app.resources2.getChipSpacingTiny2
import app.resources2.getChipSpacingXLarge
import textfield.AppTextField
import app.ui.widget.SpacerVertical
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import onboarding2.OnboardingProgressWidget
import onboarding2.OnBoardingTitle as onBoardingTitle
import onboarding2.OnboardingContinueCard as onboardingContinueCard

@Composable
fun Screen(
    args: OnboardingPhoneArgs,
    viewModel: OnboardingPhoneViewModel,
    onBack: () -> Unit
) {
    // Public entry point that forwards all three arguments unchanged.
    ScreenContent(args, viewModel, onBack)
}

/**
 * Every parameter has a default, so ScreenContent can be called with no arguments. It then uses
 * empty progress, a fresh view model not obtained from any owner and a back action that does
 * nothing.
 */
@Composable
private fun ScreenContent(
    args: OnboardingPhoneArgs = OnboardingPhoneArgs(),
    viewModel: OnboardingPhoneViewModel = OnboardingPhoneViewModel(),
    onBack: () -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxSize()) {

        OnboardingProgressWidget(
            modifier = Modifier
                .padding(horizontal = getChipSpacingXLarge())
                .padding(top = getChipSpacingMedium()),
            state = args.progress
        )

        // weight(1f) gives this column all the height the outer column has left, which pushes the
        // continue card to the bottom edge.
        Column(
            modifier = Modifier
                .padding(horizontal = getChipSpacingXLarge())
                .padding(top = getChipSpacingTiny2(), bottom = getChipSpacingMedium())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            onBoardingTitle(
                title = stringResource(StringIds.onboarding_parent_phone_title),
                subtitle = stringResource(StringIds.onboarding_parent_phone_content)
            )

            SpacerVertical(height = getChipSpacingXLarge())

            AppTextField(
                value = viewModel.phone,
                onValueChange = { viewModel.phone = it },
                modifier = Modifier.fillMaxWidth(),
                type = TextFieldType.PHONE,
                label = stringResource(StringIds.mine_personal_phone_label),
                placeholder = stringResource(StringIds.auth_phone)
            )

        }

        // Enabled only while the phone has more than four characters.
        onboardingContinueCard(
            onClick = onBack,
            enabled = viewModel.isPhoneValid
        )

    }
}
