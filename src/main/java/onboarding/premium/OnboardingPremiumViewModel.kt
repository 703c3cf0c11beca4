/*
 * Holds the premium onboarding pages as Compose state. It is empty until the presenter assigns the
 * fetched list, so readers recompose when it loads.
 */
package onboarding.premium

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.onboarding.premium.OnBoardingPremiumResponse

class OnboardingPremiumViewModel : BaseViewModel() {

    var responses by mutableStateOf<List<OnBoardingPremiumResponse>>(emptyList())
}
