/*
 * Declares the Retrofit endpoints for account access: password and social login, sign-up with
 * username suggestions and verification steps, and a multi-step forgot-password flow. Retrofit
 * generates the implementation. Every method is a suspend function, so it must be called from a
 * coroutine, and every method carries the Authenticated marker. Each reply arrives wrapped in
 * SimpleResponse. The forgot-password calls share the ForgotResponse type, and changePassword
 * returns the same LoginResponse as both login calls.
 */
package app.auth

import app.certificate.LoginResponse
import app.network.converter.Authenticated
import app.response.SimpleResponse
import com.prirevel.app.model.forgot.ChangePasswordRequest
import com.prirevel.app.model.forgot.ForgotRequest
import com.prirevel.app.model.forgot.ForgotResponse
import com.prirevel.app.model.forgot.ForgotUsersItem
import com.prirevel.app.model.forgot.NewVerifCodeRequest
import com.prirevel.app.model.forgot.VerifyForgotRequest
import com.prirevel.app.model.login.LoginRequest
import com.prirevel.app.model.login.LoginSocialRequest
import com.prirevel.app.model.register.RegisterRequest
import com.prirevel.app.model.register.RegisterResponse
import com.prirevel.app.model.register.verification.method.SignUpVerificationMethodRequest
import com.prirevel.app.model.register.verification.method.SignUpVerificationMethodResponse
import com.prirevel.app.model.register.verification.resend.SignUpVerificationMethodSendRequest
import com.prirevel.app.model.register.verification.resend.SignUpVerificationMethodSendResponse
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyRequest
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL the instance was
 * built with.
 */
interface AuthService {

    @Authenticated
    @POST("api/v3/user/forgot-password")
    suspend fun forgotPassword(
        @Body forgotRequest: ForgotRequest
    ): SimpleResponse<ForgotResponse>

    @Authenticated
    @POST("api/v3/login")
    suspend fun login(
        @Body loginRequest: LoginRequest
    ): SimpleResponse<LoginResponse>

    @Authenticated
    @POST("api/v3/signup/verify")
    suspend fun verifySignUp(
        @Body request: SignUpVerificationVerifyRequest
    ): SimpleResponse<SignUpVerificationVerifyResponse>

    @Authenticated
    @POST("api/v3/signup")
    suspend fun register(
        @Body request: RegisterRequest
    ): SimpleResponse<RegisterResponse>

    @Authenticated
    @POST("api/v3/user/forgot-password/verify")
    suspend fun verifyForgotPassword(
        @Body verifyForgotRequest: VerifyForgotRequest
    ): SimpleResponse<ForgotResponse>

    /**
     * A successful password change returns LoginResponse, the same type login and loginSocial
     * return, so callers can treat it like a completed sign-in.
     */
    @Authenticated
    @POST("api/v3/user/forgot-password/change")
    suspend fun changePassword(
        @Body changePasswordRequest: ChangePasswordRequest
    ): SimpleResponse<LoginResponse>

    /**
     * The token is sent in the URL query string instead of a request body.
     */
    @Authenticated
    @GET("api/v3/user/forgot-password/users")
    suspend fun getForgotUsers(
        @Query("token") token: String
    ): SimpleResponse<List<ForgotUsersItem>>

    /**
     * Retrofit leaves a null query value out of the URL, so passing null requests suggestions
     * without a name parameter.
     */
    @Authenticated
    @GET("api/v3/signup/username-suggestion")
    suspend fun getUsernameSuggestions(
        @Query("name") name: String?
    ): SimpleResponse<List<String>>

    @Authenticated
    @POST("api/v3/signup/verification-method")
    suspend fun requestVerificationMethod(
        @Body request: SignUpVerificationMethodRequest
    ): SimpleResponse<SignUpVerificationMethodResponse>

    @Authenticated
    @POST("api/v3/signup/verification-code-send")
    suspend fun sendVerificationCode(
        @Body request: SignUpVerificationMethodSendRequest
    ): SimpleResponse<SignUpVerificationMethodSendResponse>

    @Authenticated
    @POST("api/v3/login/social")
    suspend fun loginSocial(
        @Body loginSocialRequest: LoginSocialRequest
    ): SimpleResponse<LoginResponse>

    /**
     * Returns the same ForgotResponse type as forgotPassword and verifyForgotPassword.
     */
    @Authenticated
    @POST("api/v3/user/forgot-password/send")
    suspend fun sendNewVerificationCode(
        @Body newVerifCodeRequest: NewVerifCodeRequest
    ): SimpleResponse<ForgotResponse>
}
