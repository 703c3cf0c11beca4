/*
 * Keeps the typed email in Compose state, so composables reading it recompose on change. The
 * hasEmail check counts any non-empty text, including blanks.
 */
package app.onboarding.email

import androidx.compose.runtime.mutableStateOf
import com.prirevel.app.core.architecture.BaseViewModel

class OnboardingEmailViewModel : BaseViewModel() {

    private val emailState = mutableStateOf("")

    var email: String
        get() = emailState.value
        set(value) {
            emailState.value = value
        }

    val hasEmail: Boolean
        get() = email.isNotEmpty()

}
