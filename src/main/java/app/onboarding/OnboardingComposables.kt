/*
 * Stores two composable lambdas for onboarding: one renders Screen, and the other, a RowScope
 * extension, shows the localized language-button text.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

internal object OnboardingComposables {

  internal val secondaryContent: @Composable () -> Unit = {
    Screen()
  }
  internal val buttonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(StringIds.onboardingLanguageButton))
  }
}
