/*
 * A Compose onboarding screen that lets the user choose one of three languages and go back. The
 * highlighted row comes from viewModel.languageId as it is read during composition. Tapping a row
 * does not change that highlight here: it only passes the row's id to onLanguageSelected.
 * LanguageItem draws each row, taking its selected state and click handler from Screen.
 */
package app.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.ViewIds
import app.resources2.chipSpacingHairline
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.accent
import app.resources2.greenSecondary
import app.resources2.lightPrimary
import app.resources2.lightSecondary
import app.resources2.mainGradient
import app.resources2.StringIds
import app.resources2.display_h1 as displayLarge
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton
import radio.CoreRadioButton

/**
 * The root column has a gradient background and two parts: a weighted content area on top and a
 * fixed button area below it. The ids 1, 2 and 3 stand for English, Bahasa Melayu and 华文.
 */
@Composable
fun Screen(
    viewModel: OnboardingLanguageViewModel = OnboardingLanguageViewModel(),
    onBack: () -> Unit = { },
    onLanguageSelected: (Int) -> Unit = { }
) {
    // For example, a languageId of 2 marks only the Bahasa Melayu row as selected. Any value
    // outside 1..3 leaves all three rows unselected.
    val selectedLanguage = viewModel.languageId

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(MaterialTheme.colors.mainGradient)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column all the height the bottom button column does not use, which
        // keeps the button at the bottom of the screen.
        Column(
            modifier = Modifier
                .padding(horizontal = chipSpacingXLarge)
                .padding(vertical = chipSpacingMedium)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SpacerVertical(chipSpacingHairline)

            Image(
                painter = painterResource(ViewIds.checkmark),
                contentDescription = "checkmark",
                modifier = Modifier.size(85.dp)
            )

            SpacerVertical(chipSpacingXLarge)

            Text(
                text = stringResource(StringIds.languageTitle),
                color = MaterialTheme.colors.lightPrimary,
                style = MaterialTheme.typography.displayLarge(),
            )

            Text(
                text = stringResource(StringIds.languageSubtitle),
                color = MaterialTheme.colors.lightPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            // This nested weight(1f) takes the space left below the title and subtitle, and Center
            // arrangement places the prompt and options in the vertical middle of that space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(StringIds.languagePrompt),
                    color = MaterialTheme.colors.lightPrimary,
                )

                SpacerVertical(chipSpacingXLarge)

                // Start alignment plus the fixed 256dp row width keeps the rows left-aligned and
                // the same width. spacedBy adds chipSpacingSmall only between rows, not around
                // them.
                Column(
                    verticalArrangement = Arrangement.spacedBy(chipSpacingSmall),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each click sends its fixed id upward; whether the highlight then moves
                    // depends on languageId changing.
                    LanguageItem(
                        selected = selectedLanguage == 1,
                        text = "English",
                        onClick = { onLanguageSelected(1) }
                    )
                    LanguageItem(
                        selected = selectedLanguage == 2,
                        text = "Bahasa Melayu",
                        onClick = { onLanguageSelected(2) }
                    )
                    LanguageItem(
                        selected = selectedLanguage == 3,
                        text = "华文",
                        onClick = { onLanguageSelected(3) }
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = chipSpacingXLarge),
            horizontalAlignment = Alignment.Start
        ) {
            // This is the only button on the screen and it calls onBack. Its label and inner
            // layout come from OnboardingComposables.buttonContent.
            CoreButton(
                onClick = onBack, modifier = Modifier
                    .fillMaxWidth(),
                border = BorderStroke(1.dp, MaterialTheme.colors.lightPrimary),
                content = OnboardingComposables.buttonContent
            )

            SpacerVertical(chipSpacingXLarge)
        }
    }
}

/**
 * Draws one language row. The surface and the radio button share the same onClick, so a tap on
 * either one fires the same callback. A selected row reverses its colours, with a lightPrimary
 * background and greenSecondary content. An unselected row has a transparent background and
 * lightPrimary content.
 */
@Composable
private fun LanguageItem(selected: Boolean, text: String, onClick: () -> Unit = { }) {
    return Surface(
        modifier = Modifier
            .width(256.dp)
            .height(48.dp)
            .clickable(onClick = onClick),
        color = if (selected) MaterialTheme.colors.lightPrimary else Color.Transparent,
        contentColor = if (selected) MaterialTheme.colors.greenSecondary else MaterialTheme.colors.lightPrimary,
        elevation = 0.dp,
    ) {
        // SpaceBetween puts the label at the start and the radio button at the end of the 256dp
        // row. The start padding moves only the label away from the edge.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = chipSpacingXSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = text)
            // The radio button's own colours, accent when selected and lightSecondary when not,
            // override the surface's contentColor.
            CoreRadioButton(
                selected = selected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.accent,
                    unselectedColor = MaterialTheme.colors.lightSecondary
                )
            )
        }
    }
}
