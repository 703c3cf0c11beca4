/*
 * Holds two reusable lazy-list item bodies, each a vertical gap of size24 followed by a single
 * line of localized text.
 */
package app.onboarding.subject

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources2.AppSizes
import app.resources2.StringIds
import app.ui.widget.SpacerVertical

object OnboardingSubjectComposables {

    /**
     * Takes bodyLarge from the current theme and overrides only the size (14sp) and the weight
     * (W600); copy keeps every other style attribute.
     */
    val itemLambdaOne: @Composable LazyItemScope.() -> Unit = {
        SpacerVertical(AppSizes.size24)
        Text(
            text = stringResource(StringIds.itemOne),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            )
        )
    }

    /**
     * Same as itemLambdaOne except for the string resource it shows.
     */
    val itemLambdaTwo: @Composable LazyItemScope.() -> Unit = {
        SpacerVertical(AppSizes.size24)
        Text(
            text = stringResource(StringIds.itemTwo),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            )
        )
    }
}
