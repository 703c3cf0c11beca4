/*
 * Gives the rest of the app one entry point for user data, split between local preferences and the
 * remote UserApi. Getters and setters for settings go straight to UserSharedPreference, while
 * network calls are wrapped in safeApiCall or simpleSafeApiCallToCore from CoreRepository. Some
 * methods return that Result as it is, and others unwrap it with getOrThrow so they can return the
 * data type directly. Several update methods write the server's answer back into preferences after
 * the call, so the cached UserModel and flags follow the server.
 */
package app.user

import javax.inject.Inject

import app.certificate.UserModel
import app.error.ErrorResponse
import app.network.model.BadgesModel
import app.network.model.MyProgressResponse
import app.network.model.PremiumSubscriptionResponse
import app.network.model.RankResponse
import app.network.model.UpdateProfileResponse
import app.network.model.UploadImageBody
import app.network5.CoreRepository
import app.network5.getOrThrow
import app.response.Result
import app.response.SimpleMessage
import app.user.audio.AudioResponse
import app.user.data.UserApi
import app.preference.UserSharedPreference
import app.user.settings.DarkModeSettings
import app.user.settings.NotificationSettings
import profile.ProfileResponse
import profile.UserProfileUpdate
import user.network.select_type.UserSelectTypeRequest
import user.network.select_type.UserSelectTypeResponse

/**
 * userDataBridge is a separate app.user.data.UserRepository, used here only to merge profile edits
 * into the cached user.
 */
class UserRepository @Inject constructor(
    private val userApiService: UserApi,
    private val userUseCase: UserUseCaseImpl,
    private val userSharedPreference: UserSharedPreference,
    private val userDataBridge: app.user.data.UserRepository
) : CoreRepository(), app.user.data.UserRepository2 {

    override suspend fun deleteAccount(): SimpleMessage = safeApiCall { userApiService.deleteAccount() }.getOrThrow()
    /**
     * The stored token can be null, and orEmpty turns that into an empty string.
     */
    fun getAccessToken(): String = userSharedPreference.activeAccessToken.orEmpty()
    suspend fun getAllBadge(): List<BadgesModel> = safeApiCall { userApiService.getBadges() }.getOrThrow()
    suspend fun getAudio(): AudioResponse = safeApiCall { userApiService.getAudioSetting() }.getOrThrow()
    /**
     * Returns the same stored user as getCurrentUser. The write-back paths below read and replace
     * it through this pair.
     */
    fun getAppSettings(): UserModel = userSharedPreference.user
    fun getCurrentUser(): UserModel = userSharedPreference.user
    suspend fun getDarkMode(): Result<DarkModeSettings, SimpleMessage> =
        safeApiCall { userApiService.getDarkMode() }
    fun getLanguage(): String = userSharedPreference.getLanguage()
    suspend fun getFirebaseTopics(): List<String> = safeApiCall { userApiService.getPushTopics() }.getOrThrow()
    /**
     * A null code is sent to the API as an empty string.
     */
    suspend fun getMyProgress(code: String?): MyProgressResponse =
        safeApiCall { userApiService.shareMyProgress(code.orEmpty()) }.getOrThrow()

    suspend fun getNotification(
        notificationType: Int,
        isEnabled: Boolean
    ): NotificationSettings =
        safeApiCall { userApiService.getNotifications(notificationType, isEnabled) }.getOrThrow()

    /**
     * Uses simpleSafeApiCallToCore instead of safeApiCall and returns its Result unchanged.
     */
    suspend fun getProfile(): Result<ProfileResponse, SimpleMessage> = simpleSafeApiCallToCore { userApiService.getProfile() }
    /**
     * markRatingPrompted also uses this count as the rating prompt counter.
     */
    fun getBadgeCount(): Int = userSharedPreference.getBadgeCount()
    fun isNotificationEnabled(): Boolean = userSharedPreference.isNotificationEnabled()
    /**
     * The preference stores the muted state, so it is inverted here and inverted back in setAudio.
     * For example, setAudio(true) stores muted = false.
     */
    fun isAudioEnabled(): Boolean = !userSharedPreference.isAudioMuted
    fun isDarkModeEnabled(): Boolean = userSharedPreference.isActiveDarkMode
    fun getPoints(): Int = userSharedPreference.getPoints()
    suspend fun getUserRank(): Result<RankResponse, SimpleMessage> = safeApiCall { userApiService.getRank() }
    fun clearSession() = userSharedPreference.clear()
    fun isPremium(): Boolean = userSharedPreference.user.isPremium
    fun isFirstLaunch(): Boolean = userSharedPreference.isFirstLaunch()

    suspend fun postUserSelectType(request: UserSelectTypeRequest): UserSelectTypeResponse =
        safeApiCall { userApiService.selectUserType(request) }.getOrThrow().also { setAppSettings(it.user) }

    fun setAudio(value: Boolean) = userSharedPreference.setAudioMuted(!value)
    fun setAppSettings(value: UserModel) = userSharedPreference.setUser(value)
    fun setLanguage(value: String) = userSharedPreference.setLanguage(value)
    fun setFirstLaunch(value: Boolean) = userSharedPreference.setFirstLaunch(value)
    fun setDarkMode(value: Boolean) = userSharedPreference.setActiveDarkMode(value)
    fun setNotificationEnabled(value: Boolean) = userSharedPreference.setNotificationEnabled(value)
    fun setPoints(value: Int) = userSharedPreference.setPoints(value)

    suspend fun syncUserPremiumStatus(): Result<PremiumSubscriptionResponse, SimpleMessage> {
        val response = safeApiCall { userApiService.getSubscription() }
        // Any non-success result is returned before the cache is touched or the use case is
        // called.
        if (response !is Result.Success) return response
        val subscription = response.data
        val settings = getAppSettings()
        val premium = subscription.isPremium
        // copy keeps every other cached field. A null isPremiumLite is stored as false, and a null
        // subscriptionType as "".
        setAppSettings(
            settings.copy(
                isPremiumLite = subscription.isPremiumLite == true,
                isPremium = premium,
                subscriptionType = subscription.subscriptionType.orEmpty()
            )
        )
        // These two loads run only after a successful fetch, and only once the cached settings
        // hold the new subscription fields.
        userUseCase.onLoadOtherUserData()
        userUseCase.loadFirebaseTopics()
        return response
    }

    suspend fun updateAudio(enabled: Boolean): AudioResponse {
        val response = safeApiCall { userApiService.setAudioSetting(enabled) }.getOrThrow()
        // Caches the audio value the server reports, which need not be the value that was
        // requested.
        setAudio(response.audio)
        return response
    }

    suspend fun updateDarkMode(enabled: Boolean): Result<DarkModeSettings, SimpleMessage> {
        val response = safeApiCall { userApiService.setDarkMode(enabled) }
        // Only a successful call changes the cached dark mode. A failed Result is passed back
        // untouched.
        if (response is Result.Success) setDarkMode(response.data.darkMode)
        return response
    }

    suspend fun updateMyProfile(myProfile: UserProfileUpdate): UpdateProfileResponse {
        val response = safeApiCall { userApiService.updateProfile(myProfile) }.getOrThrow()
        // The cache is built from the request merged onto the current settings, not from the
        // response. It is written only after the call has returned its data.
        setAppSettings(userDataBridge.applyProfile(myProfile, getAppSettings()))
        return response
    }

    /**
     * Nothing is written locally. The caller gets the raw Result.
     */
    suspend fun uploadProfileImage(image: String): Result<ErrorResponse, SimpleMessage> =
        simpleSafeApiCallToCore { userApiService.uploadProfilePicture(UploadImageBody(image)) }

    /** The device's push token, sent with log in and sign up as the device id. */
    fun getDeviceToken(): String = userSharedPreference.fcmId
    /**
     * Stores the value that getDeviceToken returns.
     */
    fun setDeviceToken(value: String) = userSharedPreference.setUserFcmId(value)

    /** Moves the prompt counter past the current count, so the rating prompt is not due again at once. */
    fun markRatingPrompted() = userSharedPreference.setBadgeCount(getBadgeCount() + 1)

    /**
     * Sets the stored flag for whether the user has already reviewed.
     */
    fun setHasRated(value: Boolean) = userSharedPreference.setUserAlreadyReviewed(value)

    /** One page of the user's certificates of type ("my-certificate" or "collection"). */
    suspend fun getCertificates(type: String, page: Int): certificates.MyCertificateResponse =
        safeApiCall { userApiService.getCertificates(type, page) }.getOrThrow()

    /**
     * Implements the UserRepository2 contract and unwraps the list of categories.
     */
    override suspend fun getCertificateCategories(): List<certificates.CertificateCategory> =
        safeApiCall { userApiService.getCertificateCategories() }.getOrThrow()

    override suspend fun postCertificate(request: app.certificate.CertificateRequest): certificates.MyCertificateItemResponse =
        safeApiCall { userApiService.addCertificate(request) }.getOrThrow()

    /**
     * Deletes on the server by uuid and leaves all local state unchanged.
     */
    suspend fun deleteCertificate(uuid: String): SimpleMessage =
        safeApiCall { userApiService.deleteCertificate(uuid) }.getOrThrow()
}
