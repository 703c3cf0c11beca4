/*
 * Drives the leaderboard screen by loading the scope selector list into the view model and then
 * loading the leaderboard for the selected scope and current option. The data path runs from
 * refresh, which fetches scopes, to reloadLeaderboardState, which fetches entries. The selectItem
 * and selectOption methods change the shared view model fields and then reload entries only.
 * Failures become a LeaderboardState.Error, except that a 403 also emits the
 * REQUIRE_UPDATE_PROFILE event. The dependencies are filled in by inject before they are used.
 */
package app.ui.leaderboard

import app.network.HttpException as ApiException
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.leaderboard.domain.LeaderboardScopeSelectorUseCase
import app.leaderboard.domain.LeaderboardStateUseCase
import app.leaderboard.model.LeaderboardEntryState
import app.leaderboard.model.LeaderboardOption
import app.leaderboard.model.LeaderboardState
import app.resources.ResourceProvider
import selector.SelectorItemState
import app.user.UserRepository
import app.util2.ConsumableValue
import app.util2.launchSafely
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.ui.web.MainWebActivity
import web.WebPageUrl
import app.network4.NetworkClientFactory
import javax.inject.Inject
import premium.upsell.UpgradeWidgetCard

class LeaderboardPresenter(coreView: CoreView) : CorePresenter<LeaderboardViewModel>(coreView) {

    @Inject
    internal lateinit var getLeaderboardRankUseCase: LeaderboardStateUseCase

    @Inject
    internal lateinit var getLeaderboardScopeSelectorUseCase: LeaderboardScopeSelectorUseCase

    @Inject
    lateinit var navigator: UserRepository

    @Inject
    lateinit var resourceService: ResourceProvider

    /**
     * Reloads scopes and leaderboard on every start, so returning to the screen shows fresh data.
     */
    override fun onStart() {
        super.onStart()
        refresh()
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): LeaderboardViewModel = ViewModelProvider(viewModelStoreOwner)[id, LeaderboardViewModel::class.java]

    /**
     * A 403 ApiException sets an Error state with an empty message and the status code, and shows
     * the server message in a short snackbar. It then emits REQUIRE_UPDATE_PROFILE and returns
     * early, so mapError is skipped. Any other failure shows its own message or the generic error
     * string when the message is null, plus a retry button label.
     */
    private fun showError(throwable: Throwable) {
        if (throwable is ApiException) {
            if (403 == throwable.code) {
                viewModel.state = LeaderboardState.Error(
                    "",
                    throwable.code
                )
                PdsSnackBar.make(
                    activity,
                    throwable.message,
                    PdsSnackBar.Duration.SHORT
                ).show()
                viewModel.addEvent(ConsumableValue(REQUIRE_UPDATE_PROFILE))
                return
            }
        }
        viewModel.state = LeaderboardState.Error(
            throwable.message ?: resourceService.getString(StringIds.errorGeneric),
            buttonLabel = resourceService.getString(StringIds.errorAction)
        )
        mapError(throwable)
    }

    private fun reloadLeaderboardState() {
        // Title and option are captured before launching, so the request uses the values current
        // at call time.
        val title = viewModel.title
        val option = viewModel.option
        coroutineScope.launchSafely(onError = {
            showError(it)
        }) {
            viewModel.state = LeaderboardState.Loading
            // When no item is selected the first one is used, and an empty list sends an empty
            // label.
            val selectedItem = viewModel.items.find { it.isSelected } ?: viewModel.items.firstOrNull()
            viewModel.state = safeApiCall {
                getLeaderboardRankUseCase(
                    title,
                    selectedItem?.label.orEmpty(),
                    option.id
                )
            }
        }
    }

    fun refresh() {
        coroutineScope.launchSafely(onError = ::mapError) {
            // Skip while a request is already in progress
            if (viewModel.loading.value) return@launchSafely
            val scopes = requestWithLoading {
                // Each scope becomes a selector item whose checked flag marks the preselected one.
                getLeaderboardScopeSelectorUseCase(0).map {
                    SelectorItemState(
                        id = it.idLabel.id,
                        label = it.idLabel.label,
                        isSelected = it.isChecked
                    )
                }
            }
            // The list is refilled in place so observers of the state list see the new scopes. The
            // title comes from the first scope, while the request label comes from the checked
            // item.
            viewModel.items.clear()
            viewModel.items.addAll(scopes)
            viewModel.title = scopes.firstOrNull()?.id.orEmpty()
            reloadLeaderboardState()
        }
    }

    /**
     * A 403 asks the user to update their profile, and any other code, including null, retries the
     * full refresh.
     */
    fun onRefreshError(code: Int?) {
        if (403 == code) {
            viewModel.addEvent(ConsumableValue(REQUIRE_UPDATE_PROFILE))
        } else {
            refresh()
        }
    }

    fun selectOption(option: LeaderboardOption) {
        viewModel.option = option
        // The title change event is emitted before the reload starts.
        viewModel.addEvent(ConsumableValue(TITLE_CHANGEABLE))
        reloadLeaderboardState()
    }

    fun selectItem(item: SelectorItemState) {
        // Tapping the already selected item does nothing, so no duplicate request is made.
        if (!item.isSelected) {
            viewModel.title = item.id
            val index = viewModel.items.indexOf(item)
            // Rebuilds the list so only the tapped index is selected. If the item is not in the
            // list, indexOf gives -1 and every item ends up deselected.
            val copiedItems = viewModel.items.mapIndexed { modelIndex, model ->
                if (index == modelIndex) {
                    model.copy(isSelected = true)
                } else {
                    model.copy(isSelected = false)
                }
            }
            viewModel.items.clear()
            viewModel.items.addAll(copiedItems)
            reloadLeaderboardState()
        }
    }

    fun openItemLink(item: LeaderboardEntryState) {
        // Entries without a profile URL are not clickable.
        if (item.profileUrl.isEmpty()) return
        activity.startActivity(
            MainWebActivity.createIntent(
                activity,
                WebPageUrl(item.profileUrl)
            )
        )
    }

    fun showInfoDialog() {
        UpgradeWidgetCard.showCard(
            activity,
            activity.getString(StringIds.leaderboardInfoTitle),
            activity.getString(StringIds.leaderboardInfoMessage)
        )
    }

    override fun inject() {
        NetworkClientFactory.createClient().injectLeaderboardPresenter(this)
    }

    companion object {
        const val REQUIRE_UPDATE_PROFILE = "EVENT_ERROR_REQUIRE_UPDATE_PROFILE"
        const val TITLE_CHANGEABLE = "EVENT_CHANGE_TITLE"
    }
}
