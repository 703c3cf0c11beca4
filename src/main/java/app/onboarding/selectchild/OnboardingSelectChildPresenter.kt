/*
 * Loads the parent's children into a Compose-backed view model when the screen starts. It also
 * lets the parent add a child by PIN, then confirms the selection and moves on. Each action runs
 * in coroutineScope through launchSafely, wraps its call in requestWithLoading and sends any
 * failure to an error handler.
 */
package app.onboarding.selectchild

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network.HttpException
import app.network4.NetworkClientFactory
import app.network5.getOrThrow
import app.onboarding.flow.OnboardingRepository
import app.parent.api.ParentRepository
import app.user.UserUseCaseImpl
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.onboarding.select_child.OnboardingSelectChildActivity
import javax.inject.Inject

class OnboardingSelectChildPresenter(
    coreView: CoreView,
) : CorePresenter<SelectChildViewModel>(coreView) {

    //region components
    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    @Inject
    lateinit var parentRepository: ParentRepository
    //endregion

    override fun onStart() {
        super.onStart()
        // The list is fetched again on every start, so the screen reflects children added
        // elsewhere.
        getChildrenList()
    }

    override fun inject() {
        val networkClient = NetworkClientFactory.instance.createClient()
        // This fills the three lateinit repositories, and any action called before inject throws
        // UninitializedPropertyAccessException.
        networkClient.injectOnboardingSelectChildPresenter(this)
    }


    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): SelectChildViewModel {
        val provider = ViewModelProvider(viewModelStoreOwner)
        // Keying by id returns the same SelectChildViewModel for the same owner and id, so its
        // state survives recreation of the owner.
        return provider.get(id, SelectChildViewModel::class.java)
    }

    fun addChildPin(pinCode: String) {
        coroutineScope.launchSafely(onError = ::onAddChildError) {
            val response = requestWithLoading { parentRepository.addChildPin(pinCode) }
            Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
            // The list is refreshed only after a successful add, and if addChildPin throws, the
            // toast and this refresh are both skipped.
            getChildrenList()
        }
    }

    fun getChildrenList() {
        coroutineScope.launchSafely(onError = ::mapError) {
            val response = requestWithLoading { parentRepository.getChildrenList().getOrThrow() }
            // Assigning the snapshot-backed property recomposes any UI reading children or
            // hasChildren.
            viewModel.children = response
        }
    }

    fun selectChild(skip: Boolean) {
        coroutineScope.launchSafely(onError = ::mapError) {
            requestWithLoading { onboardingRepository.postSelectChild() }
            // The next screen is started before this one finishes, and the cast requires context
            // to be an OnboardingSelectChildActivity.
            context.startActivity(userUseCase.getStartIntent(context))
            (context as OnboardingSelectChildActivity).finish()
        }
    }

    //region handle error
    private fun onAddChildError(throwable: Throwable){
        if (throwable is HttpException) {
            when (throwable.code()) {
                // Only an HTTP 403 shows its message as a short toast, while every other status
                // and every non-HTTP error goes to mapError.
                403 -> {
                    Toast.makeText(
                        context,
                        throwable.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> mapError(throwable)
            }
        } else mapError(throwable)
    }
    //endregion
}
