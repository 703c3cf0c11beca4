/*
 * Loads a live online-class session named by a deep-link URI and publishes it through
 * LiveLoaderViewModel. The repositories are field-injected in inject(), so they must be set before
 * processUri or userId is used. The load runs in the presenter's coroutine scope, and a failure
 * posts a one-shot event instead of a response.
 */
package app.live

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.onlineclass.service.OnlineClassRepository
import app.user.UserRepository
import app.util2.ConsumableValue
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

class LiveLoaderPresenter(
        coreView: CoreView
) : CorePresenter<LiveLoaderViewModel>(coreView) {
    @Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    @Inject
    lateinit var userRepository: UserRepository

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectLiveLoaderPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner)
            : LiveLoaderViewModel {
        // The view model is keyed by id, so the same owner and id return the same instance.
        return ViewModelProvider(viewModelStoreOwner)
                .get<LiveLoaderViewModel>(id, LiveLoaderViewModel::class.java)
    }

    /**
     * This is an empty string when the settings carry no id.
     */
    val userId: String get() = userRepository.getAppSettings().id?.toString().orEmpty()

    // Loads the live session given by the "class" and "live" query parameters.
    fun processUri(uri: Uri) {
        val classId = uri.getQueryParameter("class")
        // A missing parameter is null. classId falls back to an empty string, while liveId is
        // passed on and may still be null.
        val liveId = uri.getQueryParameter("live")
        coroutineScope.safeLaunchWithLoading(onError = {
            handleThrowable(it)
            viewModel.addEvent(ConsumableValue("even_load_failed"))
        }, block = {
            val response = safeApiCall {
                onlineClassRepository.getLive(classId = classId.orEmpty(), liveId = liveId)
            }
            viewModel.liveState.postValue(response)
        })
    }

    companion object
}
