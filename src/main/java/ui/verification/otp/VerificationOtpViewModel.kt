/*
 * Owns the OtpScreenState the screen renders; dialogData and dialogType are Compose state, so
 * composables reading them recompose on change, while navigator is a plain field.
 */
package ui.verification.otp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel
import verification.SignupResult
import verification.VerificationUiModel

class VerificationOtpViewModel: BaseViewModel() {
    var dialogData: VerificationUiModel? by mutableStateOf<VerificationUiModel?>(null)
    var dialogType: NextStep by mutableStateOf(NextStep.DIALOG)
    var navigator: SignupResult? = null
    val state: OtpScreenState = OtpScreenState()
}
