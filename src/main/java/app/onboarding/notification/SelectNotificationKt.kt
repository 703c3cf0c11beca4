/*
 * Builds an onboarding step where the user ticks a notification checkbox and, once it is ticked,
 * fills in a day field and picks one option from a dropdown. Screen reads and writes the shared
 * view model directly. It enables the continue card from viewModel.isValid() and shows Form only
 * while isNotificationEnabled is true. Form writes typed day text straight into viewModel.dayId. A
 * dropdown pick is not stored here: its map key goes to onOptionSelected, and the field only shows
 * weekdayNames[notificationTime]. The menu's open flag is local remembered state that closes on
 * every pick or dismissal.
 */
package app.onboarding.notification

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.chipSpacingLarge
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingTiny2
import app.resources2.chipSpacingXLarge
import app.ui.widget.CoreCheckbox
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import onboarding2.OnBoardingTitle as onBoardingTitle
import onboarding2.OnboardingContinueCard as onboardingContinueCard
import onboarding2.OnboardingProgressWidget as showProgress
import textfield.AppTextField

/**
 * Both callbacks default to no-ops, so continuing or picking an option does nothing unless the
 * caller passes handlers.
 */
@Composable
fun Screen(
    progressState: ProgressState,
    viewModel: SelectNotificationViewModel,
    onContinue: () -> Unit = {},
    onOptionSelected: (String) -> Unit = {}
) {
    // Read once here and handed to Form, which needs it to load the dropdown arrow drawable
    // through AppCompatResources.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the continue card leaves free, which keeps
        // the card pinned to the bottom of the screen.
        Column(
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge)
                .padding(vertical = chipSpacingLarge)
                .weight(1f)
        ) {
            showProgress(state = progressState.progress)

            SpacerVertical(chipSpacingTiny2)

            onBoardingTitle(
                title = stringResource(StringIds.title),
                subtitle = stringResource(StringIds.subtitle)
            )

            SpacerVertical(chipSpacingXLarge)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox both reads and writes the view model flag, and that same flag also
                // controls whether the form below is visible.
                CoreCheckbox(
                    checked = viewModel.isNotificationEnabled,
                    onCheckedChange = { viewModel.isNotificationEnabled = it }
                )
                SpacerHorizontal(chipSpacingSmall)
                Text(text = stringResource(StringIds.notifyLabel), fontSize = 14.sp)
            }

            SpacerVertical(chipSpacingXLarge)
            // When the box is unticked, Form leaves composition after its exit animation and loses
            // its remembered expanded flag. Nothing here clears dayId or the chosen option.
            AnimatedVisibility(
                visible = viewModel.isNotificationEnabled
            ) {
                Form(
                    viewModel = viewModel,
                    context = context,
                    onOptionSelected = onOptionSelected
                )
            }
        }
        // isValid() is evaluated on each recomposition of Screen, so the button's enabled state
        // follows whatever the view model reports at that moment.
        onboardingContinueCard(
            onClick = onContinue,
            enabled = viewModel.isValid(),
        )
    }

}

/**
 * The opt-in is required because ExposedDropdownMenuBox is marked experimental in Compose
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Form(
    viewModel: SelectNotificationViewModel,
    context: Context,
    onOptionSelected: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onValueChange stores every edit directly, and showDayPicker decides whether the field
        // reacts to taps.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            type = TextFieldType.TEXT,
            text = viewModel.dayId,
            label = stringResource(StringIds.dayLabel),
            hint = stringResource(StringIds.dayHint),
            isTapEnabled = viewModel.showDayPicker,
            onValueChange = {
                viewModel.dayId = it
            }
        )
        SpacerVertical(chipSpacingXLarge)

        // IntrinsicSize.Min bounds the height so the overlay's fillMaxSize matches the text field
        // instead of stretching to the available space.
        Box(
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            // Dropdown menu state
            var expanded by remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it }
            ) {
                Box(
                    modifier = Modifier.height(IntrinsicSize.Min)
                ) {
                    // Text field
                    val selectedText = viewModel.weekdayNames[viewModel.notificationTime] ?: ""
                    // remember has no keys, so the drawable is loaded once and is not reloaded if
                    // context changes.
                    val drawableIcon: Drawable? = remember {
                        AppCompatResources.getDrawable(context, DrawableIds.arrowDropDown)
                    }
                    // The empty onValueChange makes the field effectively read-only. Its text
                    // always comes from the map lookup above.
                    AppTextField(
                        modifier = Modifier.fillMaxWidth(),
                        type = TextFieldType.TEXT,
                        text = selectedText,
                        label = stringResource(StringIds.optionLabel),
                        hint = stringResource(StringIds.optionHint),
                        endIcon = drawableIcon,
                        onValueChange = {}
                    )
                    // Transparent overlay that opens the menu when the field is tapped
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                // Declared after the field in the same Box, the overlay is drawn
                                // on top of it, so a tap opens the menu rather than focusing the
                                // field.
                                expanded = true
                            }
                    )
                }
                // Available only inside ExposedDropdownMenuBox's scope, and driven by the same
                // expanded flag that the overlay sets and dismissal clears.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // Populate Dropdown menu items
                    viewModel.weekdayNames.forEach { option ->
                        DropdownMenuItem(onClick = {
                            onOptionSelected(option.key)
                            expanded = false
                        }) {
                            // The menu shows each entry's value, while the click handler passes
                            // its key. Items appear in the map's own iteration order.
                            Text(option.value)
                        }
                    }
                }
            }
        }
    }
}
