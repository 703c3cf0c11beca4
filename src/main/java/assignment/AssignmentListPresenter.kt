/*
 * Loads assignment cards one page at a time into AssignmentListViewModel. Each loadNextPage call
 * cancels any unfinished load. It then fetches the page numbered by viewModel.currentPage, appends
 * those cards, stores the reported total and advances the counter. The injected use case is a
 * lateinit field, so inject must have run before the first load, or reading it throws.
 */
package assignment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import kotlinx.coroutines.Job
import app.network4.NetworkClientFactory
import app.assignment.card.GetAssignmentCardListUseCase
import javax.inject.Inject

class AssignmentListPresenter(
    coreView: CoreView,
) : CorePresenter<AssignmentListViewModel>(coreView) {

    private var loadJob: Job? = null
    @Inject
    lateinit var getAssignmentCardListUseCase: GetAssignmentCardListUseCase

    override fun onStart() {
        // Every start fetches and appends one more page.
        loadNextPage()
    }

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectAssignmentListPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): AssignmentListViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, AssignmentListViewModel::class.java)
    }

    fun loadNextPage() {
        // Cancelling first keeps an older job from running beside this one, since both would read
        // the same currentPage.
        loadJob?.cancel()
        loadJob = coroutineScope.safeLaunchWithLoading(
            onError = ::mapError
        ) {
            val pageResult = getAssignmentCardListUseCase(viewModel.currentPage)
            viewModel.items += pageResult.assignmentCardState
            viewModel.total = pageResult.total
            // The counter advances only after a successful append. On failure mapError runs and
            // the same page is requested next time: page 1 loads, then currentPage becomes 2.
            viewModel.currentPage++
        }
    }
}
