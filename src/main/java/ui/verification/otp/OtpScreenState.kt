package ui.verification.otp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Each property is snapshot state, so writing it recomposes whatever reads it.
 */
class OtpScreenState {
    var code: String by mutableStateOf("")
    // Seconds left before the code can be sent again
    var duration: Int by mutableStateOf(0)
    var phone: String by mutableStateOf("")
}
