/*
 * Presenter for a paged, filterable list of online classes, keeping all state in an
 * OnlineClassViewModel. On attach it shows a cached help URL and, on first launch, adds the
 * "parent" user type to the filter. Tab switches, filter changes, searches and refreshes all reset
 * paging to page 1 and reload, while loadNextPage moves one page ahead. Each load cancels the one
 * before it, so only the latest request writes results back to the view model.
 */
package onlineclass

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.web_view.list.WebViewListResponse
import app.network4.NetworkClientFactory
import kotlinx.coroutines.Job
import app.onlineclass.mapper.ClassMapper
import app.online_class.model.FilterParams
import app.network.ApiClient
import app.onlineclass.SubjectClassLoadContentUseCase
import app.user.UserRepository
import app.util2.ConsumableValue
import app.util2.launchSafely
import app.util2.safeWithContext
import app.webview.WebViewCache
import javax.inject.Inject

class OnlineClassPresenter(coreView: CoreView) : CorePresenter<OnlineClassViewModel>(coreView) {

    @Inject
    lateinit var subjectClassLoadContentUseCase: SubjectClassLoadContentUseCase

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var onlineClassBridge: ClassMapper

    @Inject
    lateinit var webViewSharedPreferenceService: WebViewCache

    /**
     * The injected fields are lateinit, so inject must run before any method that reads them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var classSharedPreference: ApiClient

    /**
     * Holds the running page load so that loadPageContent can cancel it before starting another.
     */
    private var pageLoadJob: Job? = null

    companion object {}

    override fun onViewAttached() {
        super.onViewAttached()
        viewModel.isChildSelected.value = true
        loadHelpFeedback()
        loadFilterPreset()
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): OnlineClassViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, OnlineClassViewModel::class.java)

    private fun loadHelpFeedback() {
        // If the cache returns null, the help URL is left unchanged.
        webViewSharedPreferenceService.getWebViewList()?.let(::showHelpFeedback)
    }


    private fun showHelpFeedback(it: WebViewListResponse) {
        viewModel.helpFeedbackUrl.value = it.helpFeedback
    }

    /**
     * hasMorePages is set to true so paging stays allowed until the first response for page 1 says
     * otherwise.
     */
    private fun resetPageState() {
        // Clearing the list before page 1 loads means the use case gets an empty list, not the
        // rows of the old query.
        viewModel.classList.value = emptyList()
        viewModel.currentPage = 1
        viewModel.hasMorePages = true
    }

    private fun loadFilterPreset() {
        coroutineScope.launchSafely(onError = ::mapError) {
            // The block runs only when userType is non-null and the user repository reports a
            // first launch.
            val response = classSharedPreference.getRequest().userType
            response?.let { list ->
                if (userRepository.isFirstLaunch()) {
                    val details = viewModel.onlineClassDetails.value
                    // Preselect the "parent" user type in the current filter, without duplicates
                    viewModel.onlineClassDetails.value = details.copy(
                        userTypeId = list.firstOrNull { it.type == "parent" }
                            ?.let { (details.userTypeId.orEmpty() + it).distinct() }
                            ?: details.userTypeId
                    )
                }
            }
        }
    }

    fun switchOnlineClassType(
        onlineClassType: ClassListTab,
        firstSwitch: Boolean = false
    ) {
        if (firstSwitch)
            viewModel.isChildSelected.value = false
        viewModel.selectedTab.value = onlineClassType
        // clearFilter also resets paging and starts a load. The loadPageContent call below cancels
        // that load through pageLoadJob, so only one request finishes.
        resetPageState()
        clearFilter()
        viewModel.addEvent(ConsumableValue("NEED_TO_REFRESH"))
        loadPageContent()
    }

    fun applyFilter(filter: FilterParams) {
        // The filter fields are replaced with the values in filter, but search is kept.
        viewModel.onlineClassDetails.value = viewModel.onlineClassDetails.value.copy(
            userTypeId = filter.userTypeId,
            classTypeId = filter.classTypeId,
            classGradeId = filter.classGradeId,
            gradeIds = filter.gradeIds,
            classSubjectId = filter.classSubjectId,
            subjectIds = filter.subjectIds
        )
        resetPageState()
        loadPageContent()
    }

    override fun inject() {
        val client = NetworkClientFactory.instance.createClient()
        client.injectOnlineClassPresenter(this)
    }

    fun loadNextPage() {
        // The page moves ahead only when the last response allowed more pages and no load is
        // running, for example from page 2 to page 3. Repeated scroll calls during a load
        // therefore do not skip pages.
        if (viewModel.hasMorePages && !viewModel.loading.value!!) {
            viewModel.currentPage++
            loadPageContent()
        }
    }

    fun refreshPage() {
        resetPageState()
        loadPageContent()
    }

    fun clearFilter() {
        // userTypeId and search stay as they are, so the preset user type and any keyword survive
        // a filter clear.
        viewModel.onlineClassDetails.value = viewModel.onlineClassDetails.value.copy(
            classTypeId = null,
            classGradeId = null,
            gradeIds = null,
            classSubjectId = null,
            subjectIds = null
        )
        resetPageState()
        loadPageContent()
    }

    fun searchByKeyword(keyword: String) {
        viewModel.onlineClassDetails.value =
            viewModel.onlineClassDetails.value.copy(search = keyword)
        resetPageState()
        loadPageContent()
    }

    private fun loadPageContent() {
        pageLoadJob?.cancel()
        pageLoadJob =
            coroutineScope.launchSafely(onError = ::mapError) {
                // The loading flag is also what loadNextPage checks.
                setLoading(true)
                safeWithContext {
                    // The view model state is read inside the job, so the load uses the page and
                    // filter that were current when it started.
                    val childId = viewModel.selectedChildId
                    val tab = viewModel.selectedTab.value
                    val page = viewModel.currentPage
                    val onlineClassDetails = viewModel.onlineClassDetails.value
                    val classes = viewModel.classList.value
                    subjectClassLoadContentUseCase.loadClasses(
                        tab,
                        childId,
                        page,
                        onlineClassDetails,
                        classes
                    )
                }?.let { state ->
                    viewModel.hasMyClassData.value = state.isMyClassEmpty
                    viewModel.hasBrowseData.value = state.isBrowseClassEmpty
                    // hasMorePages is the flag that loadNextPage checks.
                    viewModel.hasMorePages = state.isHasMore
                    viewModel.classList.value = state.result
                    state.event?.let {
                        viewModel.addEvent(it)
                    }
                }
                // This runs even when safeWithContext returns null, so the loading flag is cleared
                // whether or not a result was applied.
                setLoading(false)
            }
    }
}
