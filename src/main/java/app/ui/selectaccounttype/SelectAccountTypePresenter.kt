/*
 * Drives the account-type selection screen. submitSelection posts the chosen type, records whether
 * a session refresh is needed and fills the view model with verification text. navigateToHome
 * later reads that flag to switch the account before opening the start intent. The injected fields
 * must be filled by injectDependencies before either call.
 */
package app.ui.selectaccounttype

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import app.network4.NetworkClientFactory
import app.resources.ResourceProvider
import user.network.select_type.UserSelectTypeRequest
import com.prirevel.app.R
import app.ui.DeviceLayoutHelper
import app.user.UserRepository
import app.user.UserUseCaseImpl
import verification.VerificationUiModel

class SelectAccountTypePresenter(
    coreView: CoreView
) : CorePresenter<SelectAccountTypeViewModel>(coreView) {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userUseCase : UserUseCaseImpl
    @Inject lateinit var resourceService: ResourceProvider
    @Inject lateinit var screenUtils: DeviceLayoutHelper


    override fun onCreate() {
        super.onCreate()
        val isSmallTablet = screenUtils.isSmallTablet
        viewModel.isLoading = isSmallTablet
    }

    override fun injectDependencies() {
        super.injectDependencies()
        // Fills the lateinit fields above, and reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        NetworkClientFactory.instance.createClient().injectSelectAccountTypePresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): SelectAccountTypeViewModel {
        // Keyed by id, so the same id and owner give back the same retained instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, SelectAccountTypeViewModel::class.java)
    }


    fun navigateToHome(){
        coroutineScope.safeLaunchWithLoading {
            // A changed account type needs a session refresh before home opens
            if(viewModel.isTypeUpdateRequired){
                // A missing token falls back to an empty string instead of skipping the switch.
                userUseCase.onSwitchAccount(
                    accessToken = userRepository.getAccessToken() ?: "",
                    targetUser = userRepository.getAppSettings(),
                    asStudent = false
                )
            }
            // Runs only after the optional switch returns, since both steps run in sequence in one
            // coroutine.
            context.startActivity(
                userUseCase.getStartIntent(
                    context
                )
            )
        }
    }

    fun submitSelection(type: String){
        coroutineScope.safeLaunchWithLoading {
            val user =  safeApiCall {
                userRepository.postUserSelectType(UserSelectTypeRequest(type))
            }
            // Only the exact string "parent" sets the flag: "parent" gives true, while "Parent" or
            // "student" gives false.
            val isParentAccount =  type == "parent"
            viewModel.isTypeUpdateRequired = isParentAccount
            val content = buildString {
                append(resourceService.getString(R.string.verificationTitle, user.user.name ?: ""))
            }
            val title =  resourceService.getString(R.string.verificationDescription)
            val description = resourceService.getString(R.string.verificationReminder)
            val submitText =resourceService.getString(R.string.submit)

            // The verificationTitle string with the user's name becomes the title,
            // verificationDescription becomes the message and verificationReminder becomes the
            // note, whatever the local names say.
            viewModel.content = VerificationUiModel(
                title = content,
                message = title,
                note = description,
                buttonText = submitText
            )

        }

    }

}
