/*
 * Declares the user's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. Each function suspends and returns the response body converted to its return type.
 * Paths are relative to the Retrofit base URL, most under api/v3 and two under api/v2, and every
 * function is marked @Authenticated. The profile and subscription reads also send a no-cache
 * header, and the audio and dark-mode setters post form-encoded fields.
 */
package app.user.data

import certificates.CertificateCategory
import app.certificate.CertificateRequest
import certificates.MyCertificateItemResponse
import certificates.MyCertificateResponse
import app.network.converter.Authenticated
import app.network.model.BadgesModel
import app.network.model.MyProgressResponse
import app.network.model.PremiumSubscriptionResponse
import app.network.model.RankResponse
import app.network.model.UpdateProfileResponse
import app.network.model.UploadImageBody
import app.response.SimpleMessage
import app.response.SimpleResponse
import app.error.ErrorResponse
import app.user.audio.AudioResponse
import app.user.settings.DarkModeSettings
import app.user.settings.NotificationSettings
import profile.ProfileResponse
import profile.UserProfileUpdate
import user.network.select_type.UserSelectTypeRequest
import user.network.select_type.UserSelectTypeResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    /**
     * Uses the v2 path and returns ProfileResponse directly rather than wrapped in SimpleResponse.
     * The no-cache header asks HTTP caches to revalidate instead of serving a stored copy.
     */
    @GET("api/v2/user/profile")
    @Headers("Cache-control: no-cache")
    @Authenticated
    suspend fun getProfile(): ProfileResponse

    @GET("api/v3/user/subscription")
    @Headers("Cache-control: no-cache")
    @Authenticated
    suspend fun getSubscription(): SimpleResponse<PremiumSubscriptionResponse>

    @POST("api/v3/user/update")
    @Authenticated
    suspend fun updateProfile(@Body profileRequest: UserProfileUpdate): SimpleResponse<UpdateProfileResponse>

    /**
     * Retrofit substitutes uuid into the path segment and URL-encodes it.
     */
    @DELETE("api/v3/user/certificates/{uuid}")
    @Authenticated
    suspend fun deleteCertificate(@Path("uuid") uuid: String): SimpleResponse<SimpleMessage>

    /**
     * Both values are appended as query parameters, so getCertificates("online", 1) requests
     * api/v3/user/certificates?type=online&page=1.
     */
    @GET("api/v3/user/certificates")
    @Authenticated
    suspend fun getCertificates(
        @Query("type") type: String,
        @Query("page") page: Int
    ): SimpleResponse<MyCertificateResponse>

    @POST("api/v3/user/certificates")
    @Authenticated
    suspend fun addCertificate(
        @Body certificate: CertificateRequest
    ): SimpleResponse<MyCertificateItemResponse>

    @GET("api/v3/user/push-notification/topics")
    @Authenticated
    suspend fun getPushTopics(): SimpleResponse<List<String>>

    @GET("api/v3/user/badge/all")
    @Authenticated
    suspend fun getBadges(): SimpleResponse<List<BadgesModel>>

    /**
     * The parameter named generated is sent under the query name generate.
     */
    @GET("api/v3/user/share-my-progress")
    @Authenticated
    suspend fun shareMyProgress(
        @Query("generate") generated: String
    ): SimpleResponse<MyProgressResponse>

    @GET("api/v3/user/setting/audio")
    @Authenticated
    suspend fun getAudioSetting(): SimpleResponse<AudioResponse>

    /**
     * FormUrlEncoded sends audio as a form field, so true goes out as audio=true in the request
     * body.
     */
    @FormUrlEncoded
    @POST("api/v3/user/setting/audio")
    @Authenticated
    suspend fun setAudioSetting(
        @Field("audio") audio: Boolean
    ): SimpleResponse<AudioResponse>

    @GET("api/v3/user/rank")
    @Authenticated
    suspend fun getRank(): SimpleResponse<RankResponse>

    /**
     * read is sent as read=true or read=false next to the page number.
     */
    @GET("api/v3/user/notification")
    @Authenticated
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("read") read: Boolean
    ): SimpleResponse<NotificationSettings>

    @GET("api/v3/user/dark-mode")
    @Authenticated
    suspend fun getDarkMode(): SimpleResponse<DarkModeSettings>

    /**
     * The Boolean is posted as the form field dark_mode, not under the Kotlin parameter name.
     */
    @FormUrlEncoded
    @POST("api/v3/user/dark-mode")
    @Authenticated
    suspend fun setDarkMode(
        @Field("dark_mode") isDarkMode: Boolean
    ): SimpleResponse<DarkModeSettings>

    @GET("api/v3/user/certificates/categories")
    @Authenticated
    suspend fun getCertificateCategories(): SimpleResponse<List<CertificateCategory>>

    /**
     * Sends the image object as a PUT body on the v2 path, and the response is parsed as
     * ErrorResponse instead of a SimpleResponse.
     */
    @PUT("api/v2/user/upload-profile-picture")
    @Authenticated
    suspend fun uploadProfilePicture(@Body image: UploadImageBody): ErrorResponse

    /**
     * Takes no parameters, so the POST carries no body fields.
     */
    @POST("api/v3/user/delete-account")
    @Authenticated
    suspend fun deleteAccount(): SimpleResponse<SimpleMessage>

    /**
     * Lives under the signup path rather than user, although it shares this interface.
     */
    @POST("api/v3/signup/select-type")
    @Authenticated
    suspend fun selectUserType(
        @Body userSelectTypeRequest: UserSelectTypeRequest
    ): SimpleResponse<UserSelectTypeResponse>
}
