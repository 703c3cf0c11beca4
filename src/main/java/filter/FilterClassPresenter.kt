/*
 * Drives the class filter sheet. On start it reads a saved preset into a FilterClassState, and the
 * selection callbacks replace the selected lists there before fetching dependent options from the
 * repository. Every fetch runs through launchSafely on the presenter's coroutineScope. The year
 * and subject fetches have their own handlers, which clear the list being loaded on an
 * HttpException and then pass the error on to mapError. Both lateinit dependencies must be filled
 * by inject() before any loader runs.
 */
package filter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.filter.FilterPresetClassResponse.FilterClassPreset
import app.network4.NetworkClientFactory
import app.onlineclass.service.FilterPresetPreferences
import app.onlineclass.service.OnlineClassRepository
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import retrofit2.HttpException
import javax.inject.Inject

class FilterClassPresenter(coreView: CoreView) : CorePresenter<FilterClassState>(coreView) {

    @Inject
    lateinit var classRepository: OnlineClassRepository
    @Inject
    lateinit var classSharedPreferenceImpl: FilterPresetPreferences

    override fun onStart() {
        super.onStart()
        // The preset is read again every time onStart runs, so a preset saved elsewhere shows up
        // on the next start.
        loadFilterPreset()
    }

    override fun inject() {
        // Fills both @Inject fields from the network client's component.
        NetworkClientFactory.instance.createClient().injectFilterClassPresenter(this)
    }

    /**
     * The id keys the ViewModel in the owner's store, so the same id and owner give back the same
     * FilterClassState.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): FilterClassState =
        ViewModelProvider(viewModelStoreOwner)[id, FilterClassState::class.java]

    private fun loadFilterPreset() {
        launchSafely(
            scope = coroutineScope,
            onError = ::mapError
        ) {
            viewModel.preset = classSharedPreferenceImpl.getRequest()
        }
    }

    /**
     * Only an HttpException empties subjects, so options from an earlier success are not left on
     * screen; any other error keeps the current list.
     */
    private fun onErrorGetSubject(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                viewModel.subjects = emptyList()
                mapError(throwable)
            }
            else -> {
                mapError(throwable)
            }
        }
    }

    private fun onErrorGetYears(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                viewModel.years = emptyList()
                mapError(throwable)
            }
            else -> {
                mapError(throwable)
            }
        }
    }

    fun loadSubjects(yearIds: String) {
        launchSafely(
            scope = coroutineScope,
            onError = ::onErrorGetSubject
        ) {
            // The result is copied into a List, and the state is replaced with it as a whole,
            // which is what the state holder expects.
            viewModel.subjects = classRepository.filterSubjects(yearIds).toList()
        }
    }

    fun loadYears(typeIds: String) {
        launchSafely(
            scope = coroutineScope,
            onError = ::onErrorGetYears
        ) {
            viewModel.years = classRepository.filterYears(typeIds).toList()

        }
    }


    fun onTypeFilterChanged(selected: Boolean, filterItem: FilterClassPreset) {
        // Items are added or removed by equality; minus drops only the first equal item, so an
        // item added twice stays once.
        viewModel.selectedTypes = viewModel.selectedTypes
            .let { selectedList ->
                if (selected) selectedList + filterItem
                else selectedList - filterItem
            }

        // Types "A" and "B" give loadYears("A,B"); a null type adds an empty slot, as in "A,";
        // with nothing selected no request is made.
        viewModel.selectedTypes.joinToString(",") { it.type ?: "" }
            .takeIf { it.isNotEmpty() }
            ?.let(::loadYears)

        val filterItemTypeValues = viewModel.selectedTypes.mapNotNull { it.type }
        // do validation
        viewModel.selectedYears = viewModel.selectedYears
            .filter { it.type in filterItemTypeValues }

    }

    /**
     * A null selected clears subjectItems instead of changing the selection; the defaults let this
     * be called with no arguments.
     */
    fun onSubjectFilterChanged(selected: Boolean? = null, item: FilterClassPreset = FilterClassPreset()) {
        if (selected != null) {
            viewModel.selectedSubjects = viewModel.selectedSubjects.let { sPreset ->
                if (selected) sPreset + item
                else sPreset - item
            }
        } else {
            viewModel.subjectItems = emptyList()
        }

        // Subjects are fetched by the ids of the selected years, such as "3,7", and not by the
        // selected subjects.
        viewModel.selectedYears.joinToString(",") { it.id ?: "" }
            .takeIf { it.isNotEmpty() }
            ?.run(this::loadSubjects)
    }

    /**
     * Reloads the year options for the selected subjects, by their ids joined as "1,2"; with no
     * subject selected nothing is requested.
     */
    fun updateFilter() {
        viewModel.subjectItems.joinToString(",") { it.id ?: "" }
            .takeIf { it.isNotEmpty() }
            ?.let(::loadYears)
    }
}
