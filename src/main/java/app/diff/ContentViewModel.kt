/*
 * Holds content screen state: chapter and exam lists, a class slug and the selected class as
 * refreshable live data, plus plain paging and selection fields.
 */
package app.diff

import app.detail.model.DetailItem
import app.online_class.model.ClassResponse
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import platform.model.SubjectItem

class ContentViewModel : BaseViewModel() {

    val chapters = RefreshableLiveData<List<DetailItem>>(emptyList())
    val exams = RefreshableLiveData<List<SubjectItem>>(emptyList())

    val classSlug = RefreshableLiveData<String>("")
    val selectedItem = RefreshableLiveData<ClassResponse?>(null)

    var hasMore = false
    var page = 1
    var selectedIndex: Int? = null
    var isCertificateCollapsed = false

    /**
     * Returns the first checked exam, or null if none is checked or the list is empty.
     */
    fun getActiveExam() = exams.value.firstOrNull {
        it.isChecked
    }
}
