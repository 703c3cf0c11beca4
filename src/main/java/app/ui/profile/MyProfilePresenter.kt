/*
 * Drives a profile editing screen by keeping a ProfileFormViewModel in step with the server and
 * with the user's edits. onCreate seeds cached flags and then starts one coroutine that loads, in
 * sequence, the profile, the state list, the school name and the premium status. Edit handlers
 * write plain view model fields and adjust the loaded profile in profileState. validateAndSave
 * checks those fields and then calls updateProfile, which copies them into a UserProfileUpdate.
 * Image upload and account deletion also run as launched requests, with failures routed to
 * mapError, onError or onErrorDelete.
 */
package app.ui.profile

import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.extensions.toTitleCase
import app.host.ActivityHost
import app.network.HttpException as ApiException
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.onboarding.school.SchoolSearchService
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.response.Result
import platform.model.CertificateCategory
import app.user.UserRepository
import app.user.certificate.GetUserUseCase
import app.user.data.UserRepository as UserDataBridge
import app.preference.UserSharedPreference
import app.util2.AppHelper
import app.util2.ConsumableValue
import kotlinx.coroutines.launch as ui
import app.webview.WebViewCache
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import kotlinx.coroutines.launch
import premium.upsell.UpgradeWidgetCard
import profile.MyProfile
import profile.UserProfileUpdate

class MyProfilePresenter(view: CoreView) : CorePresenter<ProfileFormViewModel>(view) {

    @Inject
    internal lateinit var userRepository: UserRepository

    @Inject
    internal lateinit var generalRepository: GeneralRepository

    @Inject
    internal lateinit var webViewSharedPreferenceService: WebViewCache

    @Inject
    internal lateinit var userSharedPreferences: UserSharedPreference

    @Inject
    internal lateinit var userDataBridge: UserDataBridge

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    internal lateinit var applicationContract: ActivityHost

    @Inject
    internal lateinit var schoolSearchService: SchoolSearchService

    companion object {}

    override fun onCreate() {
        // The cached premium flag seeds saved right away, and updatePremium later replaces it with
        // the server's value if that sync succeeds.
        val notificationEnabled = userRepository.getAppSettings().isPremium
        viewModel.saved.postValue(notificationEnabled)

        val isSaving = userSharedPreferences.saving
        viewModel.saving.postValue(isSaving)

        val isSubscribe = generalRepository.isSubscriptionFormEnabled
        viewModel.subscriptionFormEnabled.postValue(isSubscribe)

        // The four loads are suspend calls in one coroutine, so each starts only after the
        // previous one returns.
        coroutineScope.launch {
            doGetProfile()
            doGetStates()
            updateSchoolName()
            updatePremium()
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // The cached purchase value is reapplied on every view attach, not only on creation.
        applyCachedPurchase()
    }

    override fun injectDependencies() {
        // Every lateinit field below is filled by this call, and reading one of them earlier
        // throws UninitializedPropertyAccessException.
        NetworkClientFactory.createClient()
            .injectMyProfilePresenter(this)
    }

    /**
     * Clears the first-name error that validateAndSave stores in firstNameError.
     */
    fun onFirstNameChanged(it: String) {
        viewModel.fullName = it
        viewModel.firstNameError = null
    }

    /**
     * Clears the username error that validateAndSave stores in usernameError.
     */
    fun onLastNameChanged(it: String) {
        viewModel.username = it
        viewModel.usernameError = null
    }

    /**
     * Editing this field also clears coverUrl, which validateAndSave resets as well.
     */
    fun onAddressChanged(it: String) {
        viewModel.displayName = it
        viewModel.coverUrl = null
    }

    /**
     * The loaded profile is changed in place and reposted so observers see the new stateId. Before
     * a profile has loaded, only the names change. idLabel.id is parsed with toInt, so an id that
     * isn't a number throws NumberFormatException.
     */
    fun onStateChanged(idLabel: CertificateCategory) {
        val city = viewModel.profileState.value
        if (city != null) {
            city.stateId = idLabel.id.toInt()
            // A new state invalidates the previously selected city.
            city.cityId = 0
            viewModel.profileState.postValue(city)
        }
        viewModel.stateName = idLabel.label
        viewModel.cityName = ""
        // The school text is recomputed because updateSchoolName depends on the current schoolId.
        coroutineScope.launch {
            updateSchoolName()
        }
    }

    fun onZipChanged(it: String) {
        viewModel.address = it
    }

    fun onPostcodeChanged(it: String) {
        viewModel.postcode = it
    }

    fun onCountryChanged(it: String) {
        viewModel.email = it
    }

    fun onBirthDayChanged(it: String) {
        viewModel.dob = it
    }

    /**
     * Clears the phone error that validateAndSave stores in phoneError.
     */
    fun onCityChanged(it: String) {
        viewModel.phone = it
        viewModel.phoneError = null
    }

    fun openExternalLink() {
        // The premium button on the card appears only when the repository enables the premium
        // entry point.
        UpgradeWidgetCard.showCard(context,
            isShowButtonPremiumButton = generalRepository.isPremiumEntryPointEnabled)
    }

    /**
     * Stores the chosen id as schoolId on the loaded profile and shows its label as the school
     * name.
     */
    fun onSelectState(idLabel: CertificateCategory) {
        val defaultCounty = viewModel.profileState.value
        if (defaultCounty != null) {
            defaultCounty.schoolId = idLabel.id.toInt()
            viewModel.profileState.postValue(defaultCounty)
        }
        viewModel.schoolName = idLabel.label
    }

    /**
     * Stores the chosen id as cityId on the loaded profile and shows its label as the city name.
     */
    fun onSelectGender(idLabel: CertificateCategory) {
        val defaultCounty = viewModel.profileState.value
        if (defaultCounty != null) {
            defaultCounty.cityId = idLabel.id.toInt()
            viewModel.profileState.postValue(defaultCounty)
        }
        viewModel.cityName = idLabel.label
    }

    fun updateProfile() {
        // Fields are read when the coroutine runs, not when this method is called. tertiaryId,
        // secondaryId and primaryId become stateId, schoolId and cityId, while displayName fills
        // firstName and fullName fills lastName.
        coroutineScope.launch {
            val username = viewModel.username
            val firstName = viewModel.fullName
            val lastName = viewModel.displayName
            val email = viewModel.email
            val phone = viewModel.phone
            val bio = viewModel.dob
            val website = viewModel.address
            val address = viewModel.postcode
            val stateId = viewModel.tertiaryId
            val city = viewModel.secondaryId
            val gender = viewModel.primaryId

            val userProfileUpdate = UserProfileUpdate(
                firstName = lastName,
                lastName = firstName,
                username = username,
                email = email,
                phone = phone,
                bio = bio,
                website = website,
                address = address,
                stateId = stateId,
                schoolId = city,
                cityId = gender
            )
            doUpdateProfile(userProfileUpdate)
        }
    }

    private suspend fun doUpdateProfile(data: UserProfileUpdate) {
        // On success, shows the server's message and posts a one-shot "EVENT_UPDATE_SUCCESS" event
        // for the viewModel.
        coroutineScope.safeLaunchWithLoading(onError = this::mapError) {
            // A failure here goes to mapError, which was passed as onError, so neither the
            // snackbar nor the event is produced.
            requestWithLoading {
                userRepository.updateMyProfile(data)
            }.also {
                PdsSnackBar.create(
                    context,
                    it.message,
                    PdsSnackBar.Duration.SHORT
                ).show()
                viewModel.addEvent(ConsumableValue("EVENT_UPDATE_SUCCESS"))
            }
        }
    }

    private suspend fun doGetProfile() {
        val response = requestWithLoading {
            userRepository.getProfile()
        }
        // On success with a user, the cached app settings are merged with that user before the
        // form is filled. A null user leaves both the settings and the form fields unchanged,
        // since fillProfile ignores null.
        when (response) {

            is Result.Success -> {
                val user = response.data.user
                if (user != null) {
                    val currentSetting = userRepository.getAppSettings()
                    val newSettings = userDataBridge.updateUserModel(user, currentSetting)
                    userRepository.setAppSettings(newSettings)
                }
                fillProfile(response.data.user)
            }

            is Result.Error -> {
                onError(response)
            }
        }
    }

    /**
     * schoolName is only overwritten when no profile is loaded (it becomes "") or a school is
     * selected; with schoolId 0 the current text is kept.
     */
    private fun updateSchoolName() {
        val city = viewModel.profileState.value
        if (city == null || city.schoolId != 0) {
            viewModel.schoolName = viewModel.profileState.value?.school?.name ?: ""
        }
    }

    private suspend fun doGetStates() {
        // A failed load is ignored and leaves sections without a value. getStateOptions and
        // getCountyOptions dereference sections with !!, so they need this load to have succeeded
        // first.
        val response = safeApiCall {
            generalRepository.getStates()
        }
        when (response) {
            is Result.Success -> {
                viewModel.sections.postValue(response.data)
                // The state and city labels come from the view model's selected titles once the
                // sections are posted.
                viewModel.stateName = viewModel.selectedSectionTitle
                viewModel.cityName = viewModel.selectedEntryTitle
            }
            is Result.Error -> {}
        }
    }

    /**
     * The profile goes to profileState through postValue, which is asynchronous, and to
     * profileStateFlow immediately. Each text field has null replaced by an empty string, so a
     * missing phone reaches validateAndSave as length 0 and fails its check.
     */
    private fun fillProfile(data: MyProfile?) {
        data?.let {
            viewModel.profileState.postValue(data)
            viewModel.profileStateFlow.value = data
            viewModel.fullName = data.fullname.orEmpty()
            viewModel.username = data.username.orEmpty()
            viewModel.displayName = data.name.orEmpty()
            viewModel.email = data.email.orEmpty()
            viewModel.phone = data.phone.orEmpty()
            viewModel.dob = data.dob.orEmpty()
            viewModel.address = data.address.orEmpty()
            viewModel.postcode = data.postcode.orEmpty()
        }
    }

    fun uploadImage(bitmap: Bitmap) {
        // Launched with the ui alias of launch. The bitmap is Base64-encoded before the upload,
        // and a successful upload reloads the profile through doGetProfile.
        coroutineScope.ui {
            val base64 = AppHelper.encodeBitmapToBase64(bitmap)
            val response = requestWithLoading {
                userRepository.uploadProfileImage(base64)
            }

            when (response) {
                is Result.Success -> {
                    PdsSnackBar.create(context, response.data.message, PdsSnackBar.Duration.SHORT).show()
                    doGetProfile()
                }

                is Result.Error -> {
                    // The error message shown may be null when the error carries no exception.
                    PdsSnackBar.create(context, response.error?.message, PdsSnackBar.Duration.SHORT).show()
                }
            }
        }
    }

    override fun createViewModel(key: String, viewModelStoreOwner: ViewModelStoreOwner): ProfileFormViewModel {
        // ViewModelProvider returns the ProfileFormViewModel already stored under key in the
        // owner, creating one only if none exists, so the form state outlives the presenter's
        // view.
        return ViewModelProvider(viewModelStoreOwner).get(key, ProfileFormViewModel::class.java)
    }

    fun validateAndSave(birthDateDialog: () -> Unit) {
        // All five errors are cleared first, so only the failures found in this call remain
        // displayed.
        viewModel.firstNameError = null
        viewModel.usernameError = null
        viewModel.coverUrl = null
        viewModel.phoneError = null
        viewModel.dobError = null
        // Each flag is true when its field passes: username, fullName and dob must be non-empty,
        // and phone needs at least four characters. For example, phone "123" has length 3, so
        // phoneError is set and neither the dialog nor updateProfile runs.
        val hasErrors = viewModel.username.length > 0
        val hasFirst = viewModel.fullName.length > 0
        val hasLast = viewModel.phone.length >= 4
        val hasAddr = viewModel.dob.length > 0
        val dob = viewModel.dob
        val current = viewModel.profileState.value
        // dob holds the birth date (see fillProfile); with no loaded profile this is always false,
        // so the dialog is shown.
        val hasDate = dob == current?.dob

        if (!hasErrors) viewModel.usernameError = context.getString(StringIds.USERNAME_REQUIRED_ERROR)
        if (!hasFirst) viewModel.firstNameError = context.getString(StringIds.FIRST_NAME_REQUIRED_ERROR)
        if (!hasLast) viewModel.phoneError = context.getString(StringIds.PHONE_REQUIRED_ERROR)
        if (!hasAddr) viewModel.dobError = context.getString(StringIds.DOB_REQUIRED_ERROR)

        if (hasErrors && hasFirst && hasLast && hasAddr) {
            // A changed birth date is confirmed through the dialog before saving.
            if (hasDate) updateProfile() else {
                birthDateDialog()
            }
        }
    }

    fun getStateOptions(): List<CertificateCategory> {
        val selectText = context.getText(StringIds.TEXT_SELECT).toString()
        return viewModel.sections.value!!.map {
            // Id 0 is labelled with the localized select text, and every other entry uses its name
            // in title case. This throws NullPointerException if sections has no value yet.
            CertificateCategory(it.getId().toString(), if(it.getId() == 0) selectText else it.getName().toTitleCase())
        }
    }

    fun getCountyOptions(): List<CertificateCategory> {
        val selectText = context.getText(StringIds.TEXT_SELECT).toString()
        // Picks the section whose id equals tertiaryId and maps its cities the same way. The
        // result is empty when no section matches or the section has no cities.
        val state = viewModel.sections.value!!
            .firstOrNull { it.getId() == viewModel.tertiaryId }

        return state?.getCities()?.map { county ->
            CertificateCategory(county.getId().toString(),
                if(county.getId() == 0) selectText else
                    county.getName().toTitleCase())
        } ?: emptyList()
    }

    private fun onErrorDelete(data: Throwable) {
        // Only an ApiException with code 403 shows its message directly. Every other code, and
        // every other throwable, goes to handleThrowable.
        if (data is ApiException) {
            when (data.code) {
                403 -> {
                    PdsSnackBar.create(
                        context,
                        data.message,
                        PdsSnackBar.Duration.SHORT
                    ).show()
                }

                else -> {
                    handleThrowable(data)
                }
            }
        } else {
            handleThrowable(data)
        }
    }

    override fun mapError(throwable: Throwable) {
        handleThrowable(throwable)
    }

    fun deleteAccount(onSuccessDelete: () -> Unit) {
        // On success the caller's callback runs first, then the long snackbar, then
        // applicationContract.release(). Any failure goes to onErrorDelete.
        coroutineScope.safeLaunchWithLoading(onError = this::onErrorDelete) {
            requestWithLoading {
                GetUserUseCase(userRepository)()
            }.also {
                onSuccessDelete()
                PdsSnackBar.create(
                    context,
                    it.message,
                    PdsSnackBar.Duration.LONG
                ).show()
                applicationContract.release()
            }
        }
    }

    private suspend fun updatePremium() {
        val result = safeApiCall {
            userRepository.syncUserPremiumStatus()
        }
        when (result) {
            is Result.Error -> {}

            is Result.Success -> {
                // The value is assigned directly rather than posted, which LiveData allows only on
                // the main thread. A failed sync keeps the cached flag set in onCreate.
                viewModel.saved.value = result.data.isPremium
            }
        }
    }

    private fun applyCachedPurchase() {
        // Nothing happens when the cache returns null. Otherwise its purchase value is posted to
        // searchText.
        webViewSharedPreferenceService.getWebViewList()?.let {
            viewModel.searchText.postValue(it.purchase)
        }
    }
}
