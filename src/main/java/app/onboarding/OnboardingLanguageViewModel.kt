/*
 * Holds the selected onboarding language id as Compose state, starting at 1, so reads in
 * composition recompose when it changes.
 */
package app.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class OnboardingLanguageViewModel : BaseViewModel() {

    var languageId by mutableIntStateOf(1)
}
