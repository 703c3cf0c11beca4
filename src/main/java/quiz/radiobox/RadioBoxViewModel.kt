package quiz.radiobox

import app.quiz.model2.QuizQuestion
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class RadioBoxViewModel: BaseViewModel() {
    /**
     * Set by the presenter when it binds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var quiz: QuizQuestion

    /** Whether the quiz is active, as reported by the host. */
    var isQuizActive = false

    /** Whether the answer to this question has been submitted. */
    val answerSubmitted = RefreshableLiveData(false)

    /** True while the quiz is active and the answer has been submitted; recomputed when [answerSubmitted] changes. */
    val showResult = DerivedLiveData(answerSubmitted) { isQuizActive && answerSubmitted.value }


    // ------ Question data ------

    val options = RefreshableLiveData<List<QuizQuestion.QuestionContent>>(emptyList()) // all options to choose from

    /** Id of the selected option, or null if none is selected. */
    val selectedAnswer = RefreshableLiveData<Int?>(null)

    /** Content of the question. */
    val content = RefreshableLiveData<QuizQuestion.QuestionContent?>(null)
}
