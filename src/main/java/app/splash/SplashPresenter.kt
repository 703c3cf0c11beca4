/*
 * Drives the splash screen. Once injectDependencies has filled the two injected fields, onStart
 * registers the user, schedules notifications and starts loadData in the presenter's coroutine
 * scope. loadData sets loading to true and starts the remote config fetch. It loads the other user
 * data and topics, then waits for the fetch and sets loading to false. Two seconds later it posts
 * a one-shot EVENT_SUBSCRIPTION_FINISHED event.
 */
package app.splash

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import config.RemoteConfig
import app.splash.di.SplashInjector
import app.user.UserUseCase
import app.util2.ConsumableValue
import app.util2.safeAwait
import app.util2.safeWithContext
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashPresenter(coreView: CoreView) : CorePresenter<SplashViewModel>(coreView) {

    companion object {
        const val EVENT_SUBSCRIPTION_FINISHED = "EVENT_SUBSCRIPTION_FINISHED"
    }

    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * userUseCase must be injected before this runs; registering and scheduling come before any load.
     */
    override fun onStart() {
        super.onStart()
        (userUseCase).registerFirebaseUser()
        (userUseCase).scheduleNotifications()
        loadData()
    }

    @Inject
    lateinit var coreRemoteConfig: RemoteConfig

    private fun loadData() {
        coroutineScope.launch {
            viewModel.loading.postValue(true)
            // the remote config is fetched while the user data loads
            val task = safeWithContext { coreRemoteConfig.fetch() }
            (userUseCase).onLoadOtherUserData()
            (userUseCase).loadFirebaseTopics()
            // When safeWithContext yields null there is no task, so the coroutine goes on without
            // waiting for the config.
            task?.safeAwait()
            viewModel.loading.postValue(false)
            // Keeps the splash visible for 2000 ms after loading ends, before the finished event
            // is posted.
            delay(2000)
            viewModel.addEvent(ConsumableValue(EVENT_SUBSCRIPTION_FINISHED))
        }
    }

    override fun injectDependencies() {
        SplashInjector.component().injectPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): SplashViewModel {
        // The view model is keyed by id, so the same id on the same store owner returns the
        // existing instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, SplashViewModel::class.java)
    }
}
