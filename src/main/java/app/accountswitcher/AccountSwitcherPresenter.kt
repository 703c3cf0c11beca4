/*
 * Runs an account switch when the screen is created, then restarts the app's task under the new
 * account. onCreate passes the parcelled token, user model and student flag to the user use case
 * inside a loading coroutine. It then starts the use case's start intent with flags that clear the
 * existing task. Any failure goes through mapError, which applies the base handling and then
 * finishes the host activity. Injection fills the two lateinit fields, and reading either one
 * before that throws.
 */
package app.accountswitcher

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di5.AppInjector
import app.preference.UserSharedPreference
import app.user.UserUseCaseImpl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

class AccountSwitcherPresenter(coreView: CoreView, val param: AccountSwitchParams) :
    CorePresenter<AccountSwitcherViewModel>(coreView) {

    @Inject
    lateinit var switcherUseCase: UserSharedPreference

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun onCreate() {
        super.onCreate()
        // safeLaunchWithLoading sends thrown errors to mapError, so the restart below runs only if
        // the switch call returned normally.
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            userUseCase.onSwitchAccount(
                param.targetToken,
                param.userModel,
                param.isAsStudent
            )
            // Runs only after onSwitchAccount returns, since the coroutine body is sequential.
            context.run {
                startActivity(userUseCase.getStartIntent(context)?.apply {
                    // CLEAR_TASK combined with NEW_TASK removes every activity in the current
                    // task, so back navigation cannot reach screens opened under the previous
                    // account.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }

    override fun injectDependencies() {
        // Injects the presenter's dependencies
        AppInjector.component().injectAccountSwitcherPresenter(
            this
        )
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): AccountSwitcherViewModel {
        // Keyed by id, so repeated calls with the same id and owner return the same view model
        // instance.
        return ViewModelProvider(viewModelStoreOwner)[id, AccountSwitcherViewModel::class.java]
    }

    override fun mapError(throwable: Throwable) {
        super.mapError(throwable)
        (context as? Activity)?.finish()
    }
}
