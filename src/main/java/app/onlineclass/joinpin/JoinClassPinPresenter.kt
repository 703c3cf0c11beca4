package app.onlineclass.joinpin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.onlineclass.join.JoinClassPinRequest
import app.onlineclass.service.OnlineClassRepository
import app.resources2.PdsSnackBar
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import injection.DependencyContainer
import javax.inject.Inject

/**
 * Joins a class with the PIN typed or scanned on the screen, for [param]'s child when one is set.
 */
class JoinClassPinPresenter(
    coreView: CoreView,
    private val param: JoinClassPinParam,
) : CorePresenter<JoinClassPinViewModel>(coreView) {

    @Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    override fun inject() {
        DependencyContainer.getPresenterInjector().injectJoinClassPinPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): JoinClassPinViewModel =
        ViewModelProvider(viewModelStoreOwner)[id, JoinClassPinViewModel::class.java]

    /** Clears the PIN so a new one can be typed or scanned. */
    fun retry() {
        viewModel.setPin("")
    }

    /**
     * Sends the PIN; on success the server message is shown and the join event emitted. Failures
     * go to mapError and the screen stays open.
     */
    fun submitPin(pin: String) {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val response = onlineClassRepository.joinClassWithPin(
                JoinClassPinRequest(code = pin, childId = param.childId)
            )
            PdsSnackBar.make(context, response.message, PdsSnackBar.Duration.SHORT).show()
            viewModel.joinEvents.emit(Unit)
        }
    }
}
