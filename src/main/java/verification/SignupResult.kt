package verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of verifying a code. On success, token is the token the server returned (the access token
 * after sign-up, the reset token for a forgotten password) and response the whole server response.
 */
sealed class SignupResult : Parcelable {
    @Parcelize
    class VerifyCodeSuccess(val token: String, val response: Parcelable) : SignupResult()

    @Parcelize
    class VerifyCodeError(val message: String) : SignupResult()
}
