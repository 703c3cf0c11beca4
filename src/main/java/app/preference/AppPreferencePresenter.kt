/*
 * Backs a preferences screen by loading dark mode, notification and audio flags from the injected
 * repository into the view model's live data during onCreate. userRepository is lateinit, so
 * injection must happen before onCreate reads it, or the access throws. Audio toggles update the
 * view at once and roll back on error. Dark mode toggles are debounced and only shown after a
 * successful remote call. Notification changes are stored locally straight away.
 */
package app.preference

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.response.Result
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppPreferencePresenter(coreView: CoreView) : CorePresenter<AppPreferenceViewModel>(coreView) {
    /**
     * Holds the pending dark mode update so a newer toggle can cancel it; null until the first
     * toggle.
     */
    private var onStateChange: Job? = null
    //using property injection for lateinit variable
    @Inject
    lateinit var userRepository: UserRepository

    override fun onCreate() {
        super.onCreate()
        loadDisplayPreferences()
        loadAudioPreference()
    }

    override fun injectDependencies() {
        NetworkClientFactory.createClient().injectAppPreferencePresenter(this)
    }

    private fun loadDisplayPreferences() {
        getViewModel().darkModeState.postValue(userRepository.isDarkModeEnabled())
        getViewModel().notificationState.postValue(userRepository.isNotificationEnabled())
    }

    private fun loadAudioPreference() {
        getViewModel().audioState.postValue(userRepository.isAudioEnabled())
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): AppPreferenceViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, AppPreferenceViewModel::class.java)
    }

    fun switchAudioChange(checked: Boolean) {
        // A toggle equal to the current value is dropped, so no remote update is made for it.
        if (getViewModel().audioState.value == checked) return
        // Captured before the optimistic post so the onError handler can restore the old value.
        val previousState = getViewModel().audioState.value
        getViewModel().audioState.postValue(checked)
        // If the launched block fails, onError reposts previousState, undoing the optimistic
        // change shown to the user.
        coroutineScope.safeLaunchWithLoading(onError = {
            getViewModel().audioState.postValue(previousState)
        }) {
            safeApiCall { userRepository.updateAudio(checked)}
            getViewModel().audioState.postValue(checked)
        }
    }

    fun switchDarkModeChange(isDarkModeEnabled: Boolean) {
        // a new toggle cancels the pending update
        onStateChange?.cancel()
        // The 200 ms delay makes rapid toggles collapse: toggling on then off within 200 ms
        // cancels the first job, so only the off update is sent.
        onStateChange = coroutineScope.launch {
            delay(200)
            val result = safeApiCall { userRepository.updateDarkMode(isDarkModeEnabled) }
            // Only Result.Success updates the view; any other result leaves darkModeState at its
            // previous value.
            if (result is Result.Success) getViewModel().darkModeState.postValue(isDarkModeEnabled)
        }
    }

    fun onNotificationChange(isEnable: Boolean) {
        // Unlike the other toggles, this runs without a coroutine and has no rollback path.
        getViewModel().notificationState.postValue(isEnable)
        userRepository.setNotificationEnabled(isEnable)
    }
}
