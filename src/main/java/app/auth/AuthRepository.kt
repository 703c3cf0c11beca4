/*
 * Wraps the authentication endpoints of the injected AuthService as suspend functions, running
 * each call inside the safeApiCall inherited from CoreRepository. The login, social-login and
 * register calls return safeApiCall's result unchanged, so their callers must inspect it. Every
 * other method chains getOrThrow onto that result. The class holds only the service reference, so
 * the methods need no particular call order.
 */
package app.auth

import javax.inject.Inject

import app.network5.CoreRepository
import app.network5.getOrThrow
import com.prirevel.app.model.forgot.ChangePasswordRequest
import com.prirevel.app.model.forgot.ForgotRequest
import com.prirevel.app.model.forgot.NewVerifCodeRequest
import com.prirevel.app.model.forgot.VerifyForgotRequest
import com.prirevel.app.model.login.LoginRequest
import com.prirevel.app.model.login.LoginSocialRequest
import com.prirevel.app.model.register.RegisterRequest
import com.prirevel.app.model.register.verification.method.SignUpVerificationMethodRequest
import com.prirevel.app.model.register.verification.resend.SignUpVerificationMethodSendRequest
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyRequest

/**
 * The service is supplied by constructor injection. safeApiCall comes from the CoreRepository base
 * class, so changing how it wraps results changes the behaviour of every method here.
 */
class AuthRepository @Inject constructor(
    private val authApiService: AuthService,
) : CoreRepository() {

    // region LOGIN
    suspend fun login(request: LoginRequest) = safeApiCall { authApiService.login(request) }

    /**
     * Like login, this returns the safeApiCall wrapper as is rather than unwrapping it with
     * getOrThrow.
     */
    suspend fun loginSocial(request: LoginSocialRequest) =
        safeApiCall { authApiService.loginSocial(request) }
    // endregion LOGIN

    // region REGISTER
    suspend fun register(request: RegisterRequest) =
        safeApiCall { authApiService.register(request) }

    /**
     * param is passed through unchanged. Unlike register, the result goes through getOrThrow, so
     * callers receive that function's output instead of the wrapper.
     */
    suspend fun usernameSuggestion(param: String) =
        safeApiCall { authApiService.getUsernameSuggestions(param) }.getOrThrow()
    // endregion REGISTER

    // region VERIFICATION REGIST
    suspend fun signupVerificationCodeSend(request: SignUpVerificationMethodSendRequest) =
        safeApiCall { authApiService.sendVerificationCode(request) }.getOrThrow()

    suspend fun signupVerificationCodeVerify(request: SignUpVerificationVerifyRequest) =
        safeApiCall { authApiService.verifySignUp(request) }.getOrThrow()

    suspend fun signupVerificationMethod(request: SignUpVerificationMethodRequest) =
        safeApiCall { authApiService.requestVerificationMethod(request) }.getOrThrow()
    // endregion VERIFICATION REGIST

    // region FORGOT PASSWORD
    suspend fun forgotPassword(request: ForgotRequest) =
        safeApiCall { authApiService.forgotPassword(request) }.getOrThrow()

    suspend fun forgotPasswordChange(request: ChangePasswordRequest) =
        safeApiCall { authApiService.changePassword(request) }.getOrThrow()

    suspend fun forgotPasswordSend(request: NewVerifCodeRequest) =
        safeApiCall { authApiService.sendNewVerificationCode(request) }.getOrThrow()

    suspend fun forgotPasswordVerify(request: VerifyForgotRequest) =
        safeApiCall { authApiService.verifyForgotPassword(request) }.getOrThrow()

    /**
     * param is forwarded as is to getForgotUsers, and the caller gets whatever getOrThrow yields
     * for that response.
     */
    suspend fun getUserListForgot(param: String) =
        safeApiCall { authApiService.getForgotUsers(param) }.getOrThrow()
    // endregion FORGOT PASSWORD
}
