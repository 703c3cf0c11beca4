/*
 * Submits a new password for a forgot-password reset and, on success, switches the app to the
 * returned account. setPassword builds a ChangePasswordRequest from the param's token and user
 * name plus both password fields, sends it through authRepository, and hands the response to
 * onLoginSuccess. onLoginSuccess switches the account, shows the server's message as a toast and
 * posts true to the view model's loadingFinish. injectDependencies fills the two injected fields,
 * which must be set before setPassword runs.
 */
package app.forgot.compose

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.AuthRepository
import app.certificate.UserModel
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.user.UserUseCaseImpl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.forgot.ChangePasswordRequest
import javax.inject.Inject

class SetPasswordPresenter(coreView: CoreView, private val param: SetPasswordParam) :
    CorePresenter<SetPasswordViewModel>(coreView) {
    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    @Inject
    lateinit var authRepository: AuthRepository
    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectSetPasswordPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): SetPasswordViewModel =
        ViewModelProvider(viewModelStoreOwner)[SetPasswordViewModel::class.java]

    fun setPassword(password: String,passwordConfirmation: String) {
        // Skips the request while loading is true; the !! throws if loading holds no value.
        if (!viewModel.loading.value!!) {
            coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
                authRepository.forgotPasswordChange(
                    ChangePasswordRequest(
                        param.token,
                        param.userName,
                        password,
                        passwordConfirmation
                    )
                ).run {
                    onLoginSuccess(message,user,accessToken,loginInfo.loginAs)
                }
            }
        }
    }
    private fun onLoginSuccess(
        message: String,
        user: UserModel,
        token: String,
        role: String
    ){
        coroutineScope.safeLaunchWithLoading(onError = ::mapError){
            // The account counts as a student only when the role equals exactly "student"; any
            // other role, including different casing, passes false.
            userUseCase.onSwitchAccount(token, user,(role=="student"))
            PdsSnackBar.makeToast(context,message,PdsSnackBar.Duration.LONG).show2()
            viewModel.getLoadingFinish().postValue(true)
        }
    }
}
