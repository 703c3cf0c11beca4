/*
 * Declares the Retrofit endpoints used during signup onboarding and premium onboarding. Every call
 * is a suspend function whose body is wrapped in SimpleResponse. All but one of the POST calls
 * return OnBoardingNavigationResponse. The GET calls fetch years, subjects, schools, premium lists
 * and the special offer, and liveTuitionStore returns a SimpleMessage. Most calls carry the
 * @Authenticated marker from the app's network converter package.
 */
package app.onboarding.flow

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.network.converter.Authenticated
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
import app.response.SimpleMessage
import app.response.SimpleResponse

/**
 * Retrofit generates the implementation of this interface. For suspend functions that return a
 * body type, a non-2xx response is thrown as an HttpException rather than returned.
 */
interface OnboardingApi {

	/**
	 * to get years list
	 */
	@Authenticated
	@GET("api/v3/signup/onboarding/years")
	suspend fun getYears(@Query("dob") dob: String): SimpleResponse<List<GetYearResponse>>

	/**
	 * to save grade in onboarding
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-grade")
	suspend fun selectGrade(@Body onboardingSelectGradeRequest: OnboardingSelectGradeRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * Takes no arguments and returns a single GetSubjectResponse rather than a list, unlike the
	 * years and schools calls.
	 */
	@Authenticated
	@GET("api/v3/signup/onboarding/subjects")
	suspend fun getSubjects(): SimpleResponse<GetSubjectResponse>

	/**
	 * to save subjects in onboarding
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-subject")
	suspend fun selectSubject(@Body onboardingPostSubjectRequest: PostSubjectRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * Sends a POST with no request body or parameters and returns the same navigation response as
	 * the other select calls.
	 */
	@POST("api/v3/signup/onboarding/select-child")
	suspend fun selectChild(): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * The search text is sent as the search query parameter, which Retrofit URL-encodes. For
	 * example, the text "st mary" becomes search=st%20mary.
	 */
	@GET("api/v3/signup/onboarding/schools")
	@Authenticated
	suspend fun getSchools(@Query("search") query: String): SimpleResponse<List<OnBoardingGetSchoolResponse>>

	/**
	 * to save onboarding school info
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-school")
	suspend fun selectSchool(@Body onboardingPostSchoolRequest: OnboardingPostSchoolRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * post language details
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-language")
	suspend fun selectLanguage(@Body onboardingPostLanguageRequest: OnboardingPostLanguageRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * post notification details
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-notification")
	suspend fun selectNotification(@Body SelectNotificationRequest: PostSelectNotificationRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * post email details
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-email")
	suspend fun selectEmail(@Body onboardingPostEmailRequest: PostOnboardingEmailRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * post phone details
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-phone")
	suspend fun selectPhone(@Body onboardingPostPhoneRequest: PostOnboardingPhoneRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * Posts the address request as the body and returns the shared navigation response type.
	 */
	@Authenticated
	@POST("api/v3/signup/onboarding/select-address")
	suspend fun selectAddress(@Body onboardingPostAddressRequest: OnboardingPostAddressRequest): SimpleResponse<OnBoardingNavigationResponse>

	/**
	 * to get live tuition premium list
	 */
	@GET("api/v3/premium-onboarding/live-tuition")
	suspend fun getLiveTuitionPremium(): SimpleResponse<List<LiveTuitionPremiumResponse>>

	/**
	 * Each map entry becomes a form-encoded field, with the Int value converted to text. For
	 * example, a map of "x" to 2 and "y" to 5 sends the body x=2&y=5.
	 */
	@FormUrlEncoded
	@POST("api/v3/premium-onboarding/live-tuition/store")
	suspend fun liveTuitionStore(@FieldMap body: Map<String, Int>): SimpleResponse<SimpleMessage>

	/**
	 * Returns a list of premium onboarding entries, while the live tuition call above returns its
	 * own list type.
	 */
	@Authenticated
	@GET("api/v3/premium-onboarding")
	suspend fun getPremiumOnboarding(): SimpleResponse<List<OnBoardingPremiumResponse>>

	/**
	 * to get the special offer
	 */
	@GET("api/v3/signup/onboarding/special-offer")
	suspend fun getSpecialOffer(): SimpleResponse<SpecialOfferResponse>
}
