/*
 * Feeds search state into SearchListViewModel and runs the filter. Setting the query or the
 * TextFilter service calls loadData. loadData cancels any pending job, waits 500 ms, then stores
 * the filter result. As a result, only the last change within that window produces results.
 */
package app.ui.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import search.filter.TextFilter

class SearchListFragmentPresenter(coreView: CoreView) :
    CorePresenter<SearchListViewModel>(coreView) {
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): SearchListViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, SearchListViewModel::class.java)
    }

    fun setHint(hint: String) {
        viewModel.hint.postValue(hint)
    }

    fun setSearchText(query: String) {
        viewModel.query.postValue(query)
      loadData()
    }

    var service: TextFilter? = null
        set(value) {
            field = value
            loadData()
        }
    private var loadJob: Job? = null

    private fun loadData() {
        loadJob?.cancel()
        loadJob = coroutineScope.safeLaunchWithLoading {
            delay(500)
            viewModel.results.value = safeApiCall {
                // The query is read back from the view model after the delay. With no service set,
                // the result is an empty list.
                service?.filter(viewModel.query.value as String) ?: listOf()
            }
        }
    }
}
