/*
 * Loads the user's PIN progress from the repository and publishes it to the view model's progress,
 * which the dialog observes; it also reports the dark-mode setting the dialog uses to pick a QR
 * image.
 */
package app.core.state

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

class ShareProgressPresenter(coreView: CoreView) : CorePresenter<ShareProgressViewModel>(coreView) {

    @Inject
    lateinit var userRepository: UserRepository

    // Injects the presenter's dependencies.
    override fun inject() {
        NetworkClientFactory.instance.createClient().injectShareMyProgressPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): ShareProgressViewModel {
        // Keyed by id, so the same id and owner always return the same view model instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, ShareProgressViewModel::class.java)
    }

    fun getMyProgress(isNew: Boolean) {
        // true sends "new" and false sends null; on failure mapError handles it and progress is
        // never assigned, so the last response stays in place.
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val progress = requestWithLoading {
                userRepository.getMyProgress(if (isNew) "new" else null)
            }
            viewModel.progress.value = progress
        }
    }

    fun isShareEnabled(): Boolean {
        return userRepository.isDarkModeEnabled()
    }

    companion object
}
