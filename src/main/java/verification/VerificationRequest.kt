package verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The contact a verification code is sent to: an e-mail address or a phone number.
 */
sealed class VerificationRequest : Parcelable {
    @Parcelize
    class EmailVerificationRequest(val email: String) : VerificationRequest()

    @Parcelize
    class PhoneVerificationRequest(val phone: String) : VerificationRequest()
}
