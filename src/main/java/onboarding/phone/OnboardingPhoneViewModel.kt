/*
 * Holds the phone entered on the onboarding step as Compose state.
 */
package onboarding.phone

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class OnboardingPhoneViewModel : BaseViewModel() {

    var phone by mutableStateOf("")
    /**
     * Computed on each read: "12345" passes and "1234" fails. Any characters count, not only
     * digits.
     */
    val isPhoneValid: Boolean
        get() = phone.length > 4

}
