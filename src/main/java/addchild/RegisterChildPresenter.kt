/*
 * Drives the add-child form. When the presenter starts, it fills the email and phone fields from
 * the stored user. On submit, it validates the view model's fields in a fixed order and sends them
 * to the parent repository. The view model holds the form state that the view edits, while the
 * country code arrives separately through updateCountryCode and is only checked for emptiness. A
 * successful request shows the server's message and queues a success event for the view.
 */
package addchild

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di5.AppInjector as Injector
import app.parent.api.ParentRepository
import app.preference.UserSharedPreference
import app.resources.ResourceProvider
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.util2.AppHelper
import app.util2.ConsumableValue
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import javax.inject.Inject

class RegisterChildPresenter(coreView: CoreView) : CorePresenter<RegisterChildViewModel>(coreView) {

    /**
     * These lateinit fields are filled by inject(), and reading one before that throws.
     */
    @Inject
    lateinit var userSharedPreference:  UserSharedPreference

    @Inject
    lateinit var resourceService: ResourceProvider

    @Inject
    lateinit var parentRepository: ParentRepository


    override fun inject() {
        Injector.component().injectRegisterChildPresenter(this)
    }

    /**
     * Runs whenever onStart does, overwriting any email or phone already typed with the stored
     * values; missing values become empty strings.
     */
    override fun onStart() {
        super.onStart()
        val userModel = userSharedPreference.user
        viewModel.email.value = userModel.email ?: ""
        viewModel.phoneNumber.value = userModel.phone ?: ""
    }

    fun updateCountryCode(countryCode: String) {
        viewModel.countryCode = countryCode
    }

    /**
     * ViewModelProvider keys the instance by id, so callers with the same owner and id share one
     * view model.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): RegisterChildViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, RegisterChildViewModel::class.java)
    }

    /**
     * Stops at the first invalid field; failures thrown inside the launched block go to mapError
     * and skip the success steps.
     */
    fun submitAddChildForm() {
        if (!validateForm()){
            return
        }

        coroutineScope.launchSafely(onError = ::mapError) {
            val response = requestWithLoading {
                val name = viewModel.name.value
                val surname = viewModel.surname.value
                val email = viewModel.email.value
                val phone = viewModel.phoneNumber.value
                // Only these five values are sent; the country code is checked but not passed to
                // the repository.
                val alias = viewModel.nickname.value

                parentRepository.addChildForm(name, surname, email, phone, alias)
            }
            PdsSnackBar.make(activity, response.message, PdsSnackBar.Duration.LONG).show2()
            // The view must consume this event string to react to the successful registration.
            viewModel.addEvent(ConsumableValue("EVENT_SUCCESS_REGISTER"))
        }
    }

    // Shows a snackbar for the first invalid field and reports whether the form can be sent
    private fun validateForm() : Boolean {
        val resources = activity.resources
        if (viewModel.name.value.isEmpty()) {
            PdsSnackBar.make(activity, resources.getString(StringIds.errorEmptyName), PdsSnackBar.Duration.SHORT).show2()
            return false
        }
        if (viewModel.surname.value.isEmpty()) {
            PdsSnackBar.make(activity, resources.getString(StringIds.errorEmptySurname), PdsSnackBar.Duration.SHORT).show2()
            return false
        }
        // An empty country code fails here even for a number that passes the format check, so
        // "+123456" is rejected until a code has been set.
        if (viewModel.countryCode.isEmpty() || !PhoneNumberUtils.isGlobalPhoneNumber(viewModel.phoneNumber.value)) {
            PdsSnackBar.make(activity, resources.getString(StringIds.errorInvalidPhone), PdsSnackBar.Duration.SHORT).show2()
            return false
        }
        if (viewModel.email.value.isEmpty()) {
            PdsSnackBar.make(activity, resources.getString(StringIds.errorEmptyEmail), PdsSnackBar.Duration.SHORT).show2()
            return false
        }
        // Runs only after the empty check, so an empty email gets the empty-email message rather
        // than the invalid-email one.
        if (!viewModel.email.value.matches(AppHelper.EMAIL_REGEX.toRegex())) {
            PdsSnackBar.make(activity, resources.getString(StringIds.errorInvalidEmail), PdsSnackBar.Duration.SHORT).show2()
            return false
        }
        // Only the nickname is trimmed, so a nickname of spaces fails here, while a name or
        // surname of spaces passes the earlier checks.
        if (viewModel.nickname.value.trim().isEmpty()) {
            PdsSnackBar.make(activity, resourceService.getString(StringIds.errorEmptyNickname), PdsSnackBar.Duration.SHORT).show2()
            return false
        }

        return true
    }

    companion object
}
