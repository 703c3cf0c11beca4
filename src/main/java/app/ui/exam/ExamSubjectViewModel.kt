/*
 * Holds the observable state for an exam-subject screen: the subject list, the selected subject,
 * options, download result, busy flags and paging fields. hasItems, messageType and
 * progressVisible are built from items, subjectId and busy.
 */
package app.ui.exam

import subject.SubjectItem
import app.download.DownloaderModel
import app.resources2.DrawableIds
import app.res2.ViewIds
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import androidx.lifecycle.MediatorLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel
import md.TestExamItemModel

class ExamSubjectViewModel : BaseViewModel() {

    val items = RefreshableLiveData<List<SubjectItem>>(listOf())

    val subjectId = RefreshableLiveData<Int?>(-1)

    val options = RefreshableLiveData<List<TestExamItemModel>>(ArrayList())

    /**
     * Reads items.value with !!, so items must never be set to null.
     */
    val hasItems =
            DerivedLiveData<Boolean>(items) { (items.value!!.isNotEmpty()) }

    val selectedSubject = RefreshableLiveData<ExamSubjectItemModel?>(null)

    /**
     * Falls back to -1 when nothing is selected, which matches subjectId's starting value.
     */
    val selectedSubjectId get() = selectedSubject.value?.id ?: -1

    val result = RefreshableLiveData<DownloaderModel?>(null)

    val messageType = MediatorLiveData<Int?>().apply {
        addSource(subjectId) {
            // -1 maps to the no-subject drawable and 100 to the special view id; any other value,
            // null included, falls to the regular one.
            val t = when (it) {
                -1 -> DrawableIds.noSubject
                100 -> ViewIds.specialSubject
                else -> ViewIds.regularSubject
            }
            postValue(t)
        }
    }

    val busy = RefreshableLiveData(false)

    val progressVisible = DerivedLiveData<Boolean>(subjectId, busy) {
        // subjectId is read with !!, so it must never hold null while busy is observed.
        busy.value && subjectId.value!! != -1
    }

    var page = 1

    var lastChapterId = -1

    var showProgress = false

    var hasMorePages = false

    var categories: Map<String, TestCategory.Type> = emptyMap()

    fun findFirstActiveItem() : SubjectItem? {
        // Returns null when the list is empty or when no item is selected.
        val items = items.value!!

        return items.firstOrNull {
            it.isSelected
        }
    }

    /** True while the offline copy of the selected subject is being deleted. */
    val deleting = RefreshableLiveData(false)
}
