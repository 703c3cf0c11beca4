/*
 * Loads one user's goals into a GoalListViewModel and turns "add" and "open" actions into activity
 * intents emitted on the view model's navigation flow. inject must run before any other method,
 * because every injected field is lateinit. All work runs in the presenter's coroutineScope. An
 * empty result from loading triggers addGoal.
 */
package app.goal.list

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.preference.UserSharedPreference
import app.di8.PresenterInjectorFactory
import app.goal.GoalListItem
import app.goal.domain.GoalListUseCase
import app.navigation5.IntentProvider
import parcel.GoalSelection
import parcel.UserSubscription
import app.resources.ResourceProvider
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import kotlinx.coroutines.launch

class GoalListPresenter(
    coreView: CoreView,
    val listParams: UserSubscription ,
) : CorePresenter<GoalListViewModel>(coreView) {

    @Inject lateinit var getGoalListUseCase: GoalListUseCase
    @Inject lateinit var goalNavigationService: IntentProvider
    @Inject lateinit var dataSource: UserSharedPreference
    @Inject lateinit var eventTracker: ResourceProvider

    /**
     * The injector fills the lateinit fields here; reading any of them before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun inject() {
        super.inject()
        PresenterInjectorFactory.getPresenterInjector().injectFirstPresenter(this)
    }

    /**
     * ViewModelProvider caches by id, so the same owner and id return the existing instance rather
     * than a new one.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): GoalListViewModel {
        return ViewModelProvider(viewModelStoreOwner)
            .get(id, GoalListViewModel::class.java)
    }


    fun addGoal() {
        val goalSelection = GoalSelection(listParams.userId)
        val intent = goalNavigationService.buildActivityIntent(context, goalSelection)

        // Emitting happens in a coroutine because emit is a suspend function; the intent reaches
        // only collectors active at that moment.
        coroutineScope.launch {
            viewModel.navigationChannelFlow.emit(intent)
        }
    }

    fun loadGoals() {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            viewModel.goals = getGoalListUseCase.execute(listParams.userId)


          // AUTO ADD GOAL
            if (viewModel.goals.isEmpty())
                // This runs inside the loading coroutine, after goals has been assigned, so an
                // empty list sends the user straight to goal creation.
                addGoal()
        }
    }

    fun onItemClicked(item: GoalListItem) {
        // This differs from addGoal only by also passing item.spec along with the same userId.
        val params = GoalSelection(listParams.userId,item.spec)
        val intent = goalNavigationService.buildActivityIntent(context, params)

        coroutineScope.launch {
            viewModel.navigationChannelFlow.emit(intent)
        }
    }

}
