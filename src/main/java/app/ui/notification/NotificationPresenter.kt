/*
 * Loads notifications page by page from the user repository into NotificationViewModel. onStart
 * triggers the first load. refresh resets paging to page 1, and loadMore asks for the next page
 * while no load is running and the end has not been reached. loadData maps each response item into
 * a NotificationItemViewModel, appends it to the list and advances the page. It drops responses
 * that a newer refresh has made stale. userRepository is filled through inject and must be set
 * before any load runs.
 */
package app.ui.notification

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import notification.model.NotificationItemViewModel
import javax.inject.Inject

class NotificationPresenter(coreView: CoreView): CorePresenter<NotificationViewModel>(coreView) {
    @Inject
    lateinit var userRepository: UserRepository;

    /**
     * Increased by each refresh. A load saves this value before its request and compares it
     * afterwards to spot results that are out of date.
     */
    private var loadGeneration = 0

    override fun onStart() {
        super.onStart();
        loadData();
    }

    override fun inject() {
        super.inject();
        NetworkClientFactory.instance.createClient().injectNotificationPresenter(this);
    }

    fun refresh(){
        viewModel.endReached = false
        viewModel.refreshing.value = true
        viewModel.page = 1;
        loadGeneration += 1
        loadData()
    }

    fun loadMore() {
        // The guards stop repeated calls, such as from scrolling, from starting a page request
        // while another is under way or after an empty page.
        if (!viewModel.endReached && !viewModel.refreshing.value && !viewModel.loading.value) {
            viewModel.loading.value = true
            // the page number is advanced by loadData after a successful request
            loadData()
        }
    }

   private fun loadData() {
        this.coroutineScope.safeLaunchWithLoading(
            onError = {
                viewModel.refreshing.value = false
                this.handleThrowable(it)
            }
        ) {

            // During a refresh only the refreshing flag shows progress. Otherwise the loading flag
            // is set.
            viewModel.loading.value = !viewModel.refreshing.value

            val generation = loadGeneration
            val response = safeApiCall {
                userRepository.getNotification(viewModel.page, true)
            }
            // A response started before the latest refresh no longer matches the list.
            if (generation != loadGeneration) {
                return@safeLaunchWithLoading
            }

            // The old items are cleared only once page 1 has arrived, so they stay visible while a
            // refresh is in progress.
            if (viewModel.page == 1) {
                viewModel.items.value = listOf()
            }
            val newItems = (response.items).map {
                // A missing id becomes 0 and missing texts become empty. The last argument is true
                // only when status is 0.
                NotificationItemViewModel(
                    it.id ?: 0,
                    it.title.orEmpty(),
                    it.icon.orEmpty(),
                    it.subtitle.orEmpty(),
                    it.status == 0
                )
            }
            viewModel.items.value += newItems
            // An empty page ends paging, so loadMore does nothing until refresh clears endReached.
            if (newItems.isEmpty()) {
                viewModel.endReached = true
            }
            viewModel.page += 1
            viewModel.refreshing.value = false
            viewModel.loading.value = false
        }
    }


    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): NotificationViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, NotificationViewModel::class.java)
    }
}
