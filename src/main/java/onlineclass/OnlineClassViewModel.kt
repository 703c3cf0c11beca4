/*
 * Holds the class screen state as observable values: filters, loaded classes, the selected tab,
 * paging counters and flags for which data has arrived. Two derived values combine those flags,
 * one with the selected tab and one with child selection.
 */
package onlineclass

import app.course.ClassInfo
import app.online_class.model.FilterParams
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class OnlineClassViewModel : BaseViewModel() {
    val helpFeedbackUrl = RefreshableLiveData("")
    private val nameFilter = RefreshableLiveData("")
    val onlineClassDetails = RefreshableLiveData(FilterParams())
    val classList = RefreshableLiveData<List<ClassInfo>>(listOf())
    val selectedTab = RefreshableLiveData(ClassListTab.MY_CLASS)
    val hasMyClassData = RefreshableLiveData(false)
    val hasBrowseData = RefreshableLiveData(false)
    var isChildSelected = RefreshableLiveData(false)
        private set

    var hasMorePages = false
    var selectedChildId: Int? = null

    var currentPage = 1

    /**
     * For BROWSE with only my-class data loaded, this stays false.
     */
    val currentTabReady = DerivedLiveData(hasMyClassData, hasBrowseData, selectedTab) { isCurrentTabReady() }

    val classAndChildReady = DerivedLiveData(hasMyClassData, isChildSelected) { isClassAndChildReady() }

    private fun isClassAndChildReady(): Boolean {
        return hasMyClassData.value
            && isChildSelected.value
    }

    /**
     * The when covers every tab, so a new ClassListTab value needs a branch here.
     */
    private fun isCurrentTabReady(): Boolean {
        return when (selectedTab.value) {
            ClassListTab.MY_CLASS -> hasMyClassData.value
            ClassListTab.BROWSE -> hasBrowseData.value
        }
    }
}
