/*
 * State of one free-text quiz answer, filled by the presenter and observed by the fragment and its
 * binding.
 */
package dalririx

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.TakeExam
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData

class DalriRixViewModel : BaseViewModel() {

    lateinit var takeExam: TakeExam

    /**
     * Holds a single empty string until the presenter replaces it, so before then an empty input
     * counts as correct.
     */
    var answers: Set<String> = setOf("")
    var quizActive: Boolean = false

    val answerInput: RefreshableLiveData<String> = RefreshableLiveData("")
    val answerSubmitted: RefreshableLiveData<Boolean> = RefreshableLiveData(false)

    /**
     * This only re-emits when answerSubmitted changes. Assigning quizActive alone does not update it.
     */
    val showResult: DerivedLiveData<Boolean> = DerivedLiveData(answerSubmitted) {
        quizActive && answerSubmitted.value
    }

    val hint: RefreshableLiveData<String> = RefreshableLiveData("")
}
