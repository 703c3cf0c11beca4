package app.ui.popup

import androidx.lifecycle.ViewModelStoreOwner
import app.onlineclass.service.OnlineClassRepository
import app.resources2.PdsSnackBar
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import injection.DependencyContainer
import javax.inject.Inject

/**
 * The presenter of the join-class popup (popup.PopupDialogFragment), which injection.PresenterInjector
 * injects: joins a free class for the signed-in user.
 */
class JoinClassPresenter(coreView: CoreView) : CorePresenter<PopUpViewModel>(coreView) {

    @Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    override fun inject() {
        DependencyContainer.getPresenterInjector().injectJoinClassPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): PopUpViewModel = PopUpViewModel()

    /** Joins the class [slug]; [onJoined] runs once the server has enrolled the user. Failures are shown. */
    fun join(slug: String, onJoined: () -> Unit) {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val response = onlineClassRepository.joinClass(slug)
            PdsSnackBar.make(context, response.message, PdsSnackBar.Duration.SHORT).show()
            onJoined()
        }
    }
}
