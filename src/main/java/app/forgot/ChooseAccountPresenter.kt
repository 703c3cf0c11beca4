/*
 * Fetches the account list for the token in the param and puts it into the ForgotUsersViewModel
 * that the screen draws. authRepository is lateinit and is set by injectDependencies, so that call
 * must run before onStart starts the load. Load errors are passed to mapError.
 */
package app.forgot

import app.auth.AuthRepository
import app.di5.AppInjector
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Inject

class ChooseAccountPresenter(coreView: CoreView, private val param: ChooseAccountParam):
    CorePresenter<ForgotUsersViewModel>(coreView) {

    @Inject
    lateinit var authRepository: AuthRepository

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the list is fetched again each time the presenter starts.
        loadUserList()
    }
    override fun injectDependencies() {
        AppInjector.component().injectChooseAccountPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): ForgotUsersViewModel {
        return ViewModelProvider(viewModelStoreOwner)[ForgotUsersViewModel::class.java]
    }

    private fun loadUserList(){
        coroutineScope.safeLaunchWithLoading(onError = ::mapError){
            val userList = authRepository.getUserListForgot(param.token)
            // Clearing before adding replaces the list instead of appending duplicates on repeated
            // starts. If the fetch throws, these lines never run and the previous list stays.
            viewModel.users.clear()
            viewModel.users.addAll(userList)
        }
    }
}
