/*
 * Fills the view model from the question and the host, then reacts to the host's events and to
 * option taps. onCreate binds first, so isQuizActive is set before answerSubmitted changes and
 * showResult is recomputed. Host events are filtered to this question, and a Submitted event
 * records submission and may enable the host's submit control. Selections are stored as an option
 * id and sent to the host as a string list through AnswerConverter.
 */
package quiz.radiobox

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import quiz.QuizDelegate
import app.quiz.host.Notice
import app.quiz.host.QuizHostDelegate
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizQuestion.AnswerForm.ChoiceForm
import app.user.UserRepository
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network4.NetworkClientFactory

class RadioBoxPresenter(
    coreView: CoreView,
    val quizHostDelegate: QuizHostDelegate,
    private val radioBoxParam: RadioBoxFragmentParam
) : CorePresenter<RadioBoxViewModel>(coreView), QuizDelegate {
    val question: QuizQuestion
        get() = radioBoxParam.question

    /**
     * Null when the question's form is not a choice form; then bindViewModel stops after setting
     * the content.
     */
    val answerResult: ChoiceForm?
        get() = question.answersForm as? ChoiceForm

    @Inject lateinit var tracker: UserRepository
    @Inject lateinit var answerProcessor: AnswerConverter

    // Collection of the host's events; cancelled before observing again.
    private var hostJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        bindViewModel()
        observeHost()
    }

    /**
     * The view model's quiz is lateinit and only set in bindViewModel, so this works only after
     * onCreate.
     */
    override fun getCurrentQuestion(): QuizQuestion = viewModel.quiz

    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectQuizRadioBoxPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): RadioBoxViewModel {
        // Keyed by id, so the same store owner returns the same view model for the same id.
        return ViewModelProvider(viewModelStoreOwner).get(id, RadioBoxViewModel::class.java)
    }

    // ---------- State ----------

    private fun bindViewModel() {
        with(viewModel) {
            quiz = question
            // A one-time copy; showResult reads it each time answerSubmitted changes.
            isQuizActive = quizHostDelegate.isQuizActive

            content.value = question.question

            // nothing more to bind if the answers form is not a choice form
            val choiceFrame: ChoiceForm = answerResult ?: return
            options.value = choiceFrame.contents

            answerSubmitted.value = quizHostDelegate.isAnswerSubmitted(question.id)
            // A null from the host leaves the selection null. Otherwise the first entry is parsed,
            // for example ["3"] gives 3 and an empty list gives null.
            quizHostDelegate.selectedAnswers(question.id)?.let {
                selectedAnswer.value = answerProcessor.parseAnswer(it)
            }
        }
    }

    private fun observeHost() {
        // Cancelling first keeps one collector, so each event is handled only once.
        hostJob?.cancel()
        hostJob = quizHostDelegate.events
            .filter { it.questionId == question.id }
            .onEach { handleHostEvent(it) }
            .launchIn(coroutineScope)
    }

    private fun handleHostEvent(event: Notice) {
        // Only Submitted is acted on; other notices are ignored.
        when (event) {
            is Notice.Submitted -> submitIfNeeded()
        }
    }

    private fun submitIfNeeded() = with(viewModel) {
        // showResult is read before answerSubmitted flips below, since that flip recomputes
        // showResult.
        if (isQuizActive && showResult.value.not()) {
            // For example, with option 2 selected and correctAnswerId 2, the host's submit control
            // is enabled.
            quizHostDelegate.setSubmitEnabled(isAnswerUnchanged())
        }
        answerSubmitted.value = true
    }

    fun onChangeAnswer(questionId: Int, answer: Int) = with(viewModel) {
        // once submitted, keep the current selection
        if (answerSubmitted.value) {
            // The tapped id is dropped and the host is not told, so the selection stays as
            // submitted.
            selectedAnswer.setValue(selectedAnswer.value)
        } else {
            selectedAnswer.setValue(answer)
            quizHostDelegate.onAnswerChanged(questionId, answerProcessor.formatAnswer(answer))
        }
    }

    fun isAnswerUnchanged(): Boolean {
        // If the form has no correctAnswerId, or is not a choice form, this is true only while
        // nothing is selected.
        return viewModel.selectedAnswer.value == answerResult?.correctAnswerId
    }

    val selectedOptions: List<String>
        get() = answerProcessor.formatAnswer(viewModel.selectedAnswer.value)

    override fun submitAnswer() {
        val selectedOptions = selectedOptions
        // formatAnswer(null) is an empty list, so the host gets no submit call while no option is
        // selected.
        if (selectedOptions.isEmpty()) return

        val isUnchanged = isAnswerUnchanged()
        quizHostDelegate.submitAnswer(question.id, selectedOptions, isUnchanged)
    }
}
