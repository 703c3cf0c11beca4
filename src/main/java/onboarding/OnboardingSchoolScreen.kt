/*
 * Draws the onboarding step where the user picks a school: a progress bar, a header, a read-only
 * school field and a continue card at the bottom. The field shows the view model's school name and
 * drops typed edits. A clickable overlay sends any tap on the field to onButtonClick instead. The
 * continue card is enabled only when the view model reports a school name, and tapping it calls
 * onContinue. Every parameter has a default, so the screen can be called with no arguments.
 */
package onboarding

import android.graphics.drawable.Drawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingTiny2
import app.resources2.chipSpacingXLarge
import app.ui.widget.SpacerVertical
import textfield.AppTextField
import onboarding2.OnboardingContinueCard
import onboarding2.OnBoardingTitle as OnboardingHeader
import onboarding2.OnboardingProgressWidget
import com.prirevel.app.core.ui.widget.text_field.TextFieldType

@Composable
internal fun Screen(
    state: ProgressState = ProgressState(),
    viewModel: OnboardingSchoolViewModel = OnboardingSchoolViewModel(),
    onContinue: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column the height left after the continue card, which keeps the
        // card at the bottom.
        Column(
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge)
                .padding(vertical = chipSpacingMedium)
                .weight(1f)
        ) {
            OnboardingProgressWidget(
                modifier = Modifier
                    .padding(horizontal = chipSpacingXLarge)
                    .padding(top = chipSpacingMedium),
                state = state.progress
            )

            SpacerVertical(chipSpacingTiny2)

            OnboardingHeader(
                title = stringResource(StringIds.school_title),
                subtitle = stringResource(StringIds.school_subtitle)
            )

            SpacerVertical(chipSpacingXLarge)

            val chooseSchoolTitle = stringResource(StringIds.choose_school)

            // onValueChange is a no-op, so the shown text changes only through getSchoolName().
            // The icon is remembered so it loads once, and the !! throws if the drawable can't be
            // loaded.
            SchoolTextField(
                value = viewModel.getSchoolName(),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                placeholder = chooseSchoolTitle,
                label = stringResource(StringIds.school_title),
                leadingIcon = remember { ContextCompat.getDrawable(context, DrawableIds.school_field_icon)!! },
                onClick = onButtonClick,
            )
        }

        // Sits outside the weighted column, so it stays below the form.
        OnboardingContinueCard(
            enabled = viewModel.hasSchoolName(),
            onClick = onContinue,
        )
    }
}

@Composable
private fun SchoolTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String,
    label: String,
    leadingIcon: Drawable,
    onClick: () -> Unit
) {
    // IntrinsicSize.Min makes the box exactly as tall as the text field, so the fillMaxSize
    // overlay below covers the field rather than the whole parent.
    Box(
        modifier = Modifier.height(IntrinsicSize.Min),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier goes to the text field, not the surrounding box, so fillMaxWidth
        // widens the field itself.
        AppTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            leadingIcon = leadingIcon,
            style = TextFieldType.TEXT,
            placeholder = placeholder,
            label = label,
        )
        // Overlay covering the text field so a tap anywhere triggers onClick
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick() }
        )
    }
}
