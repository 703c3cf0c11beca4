/*
 * Wraps each OnboardingApi endpoint in a suspend function that runs it through the inherited
 * safeApiCall and returns the value getOrThrow yields. Every post-prefixed method then passes the
 * response's user to UserRepository.setAppSettings before returning, and getSpecialOffer does this
 * only when user is non-null. storeLiveTuitionPremium first turns its id list into an index-keyed
 * map, so [7, 9] becomes {"ids[0]": 7, "ids[1]": 9}, and duplicate ids still get separate keys.
 */
package app.onboarding.flow

import javax.inject.Inject

import app.network5.CoreRepository
import app.network5.getOrThrow
import app.user.UserRepository
import com.prirevel.app.model.onboarding.OnBoardingNavigationResponse
import com.prirevel.app.model.onboarding.address.OnboardingPostAddressRequest
import com.prirevel.app.model.onboarding.email.PostOnboardingEmailRequest
import com.prirevel.app.model.onboarding.language.OnboardingPostLanguageRequest
import com.prirevel.app.model.onboarding.phone.PostOnboardingPhoneRequest
import com.prirevel.app.model.onboarding.premium.LiveTuitionPremiumResponse
import com.prirevel.app.model.onboarding.premium.OnBoardingPremiumResponse
import com.prirevel.app.model.onboarding.school.OnBoardingGetSchoolResponse
import com.prirevel.app.model.onboarding.school.OnboardingPostSchoolRequest
import com.prirevel.app.model.onboarding.select_grade.OnboardingSelectGradeRequest
import com.prirevel.app.model.onboarding.select_notification.PostSelectNotificationRequest
import com.prirevel.app.model.onboarding.special_offer.SpecialOfferResponse
import com.prirevel.app.model.onboarding.subject.GetSubjectResponse
import com.prirevel.app.model.onboarding.subject.PostSubjectRequest
import com.prirevel.app.model.onboarding.year.GetYearResponse

/**
 * onboardingApiService issues every request, while userRepository is used here only through
 * setAppSettings.
 */
class OnboardingRepository @Inject constructor(
    private val onboardingApiService: OnboardingApi,
    private val userRepository: UserRepository,
) : CoreRepository() {

    /**
     * The fetch methods return the API result unchanged and leave user settings alone.
     */
    suspend fun getLiveTuitionPremium(): List<LiveTuitionPremiumResponse> =
        safeApiCall { onboardingApiService.getLiveTuitionPremium() }.getOrThrow()

    suspend fun getPremiumOnBoarding(): List<OnBoardingPremiumResponse> =
        safeApiCall { onboardingApiService.getPremiumOnboarding() }.getOrThrow()

    /**
     * query is forwarded as given, with no trimming or empty check here.
     */
    suspend fun getSchools(query: String): List<OnBoardingGetSchoolResponse> =
        safeApiCall { onboardingApiService.getSchools(query) }.getOrThrow()

    /**
     * Unlike the post methods, this checks user for null first, so a response without a user
     * leaves stored settings as they were. Because also runs only once getOrThrow has returned, a
     * call that throws never reaches setAppSettings.
     */
    suspend fun getSpecialOffer(): SpecialOfferResponse =
        safeApiCall { onboardingApiService.getSpecialOffer() }.getOrThrow()
            .also { if (it.user != null) userRepository.setAppSettings(it.user) }

    /**
     * Returns one response object rather than a list like the other fetch methods.
     */
    suspend fun getSubjects(): GetSubjectResponse =
        safeApiCall { onboardingApiService.getSubjects() }.getOrThrow()

    /**
     * date is passed through with no format check in this class.
     */
    suspend fun getYears(date: String): List<GetYearResponse> =
        safeApiCall { onboardingApiService.getYears(date) }.getOrThrow()

    /**
     * This pattern repeats through postSelectSubject. The response's user goes to setAppSettings
     * with no null check inside also, and the caller then receives the same response object.
     */
    suspend fun postEmailAddress(request: PostOnboardingEmailRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectEmail(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    suspend fun postPhoneNumber(request: PostOnboardingPhoneRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectPhone(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    suspend fun postSelectAddress(request: OnboardingPostAddressRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectAddress(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    /**
     * Sends no request data from this side, yet still updates settings like the other post
     * methods.
     */
    suspend fun postSelectChild(): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectChild() }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    /**
     * date and yearId go into OnboardingSelectGradeRequest by position, so their order here must
     * match its constructor.
     */
    suspend fun postSelectGradeDoB(
        date: String,
        yearId: String
    ): OnBoardingNavigationResponse = safeApiCall {
        // The request object is built inside the lambda given to safeApiCall, so it is created
        // only when that lambda runs.
        onboardingApiService
            .selectGrade(OnboardingSelectGradeRequest(date, yearId))
    }.getOrThrow()
        .also { userRepository.setAppSettings(it.user) }

    suspend fun postSelectLanguage(request: OnboardingPostLanguageRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectLanguage(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    suspend fun postSelectNotification(request: PostSelectNotificationRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectNotification(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    suspend fun postSelectSchool(request: OnboardingPostSchoolRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectSchool(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    /**
     * This is the last method that stores settings. storeLiveTuitionPremium below returns whatever
     * liveTuitionStore yields and never calls userRepository.
     */
    suspend fun postSelectSubject(request: PostSubjectRequest): OnBoardingNavigationResponse =
        safeApiCall { onboardingApiService.selectSubject(request) }.getOrThrow()
            .also { userRepository.setAppSettings(it.user) }

    // Sends the ids as indexed form fields: ids[0], ids[1], ...
    suspend fun storeLiveTuitionPremium(
        ids: List<Int>
    ) = ids.mapIndexed { i, id -> "ids[$i]" to id }.toMap().let { params ->
        safeApiCall { onboardingApiService.liveTuitionStore(params) }.getOrThrow()
    }
}
