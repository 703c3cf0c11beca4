/*
 * Drives the quiz footer for one question. bindQuiz stores the host and question delegates, copies
 * question data into TakeQuizFooterViewModel, sets the call-to-action text and starts collecting
 * host events. A Submitted event for the current question refreshes the answer flag and the text.
 * bindQuiz must run before the other public methods, because the delegates are lateinit and
 * reading them earlier throws.
 */
package footer

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.discussion.main.DiscussionMainActivity
import app.discussion.page.DiscussionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import quiz.QuizDelegate
import app.quiz.host.Notice
import app.quiz.host.QuizHostDelegate
import app.util2.LocalizedStrings

class TakeQuizFooterPresenter(coreView: CoreView) : CorePresenter<TakeQuizFooterViewModel>(coreView) {

    private var observeJob: Job? = null

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): TakeQuizFooterViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, TakeQuizFooterViewModel::class.java)

    private fun handleQuizHostEvent(quizHostEvent: Notice) {
        when (quizHostEvent) {
            is Notice.Submitted -> {
                // The flag is re-read from the host rather than set to true, so it matches what
                // the host recorded.
                viewModel.answerCorrect.value = isCurrentQuestionAnswered()
                updateFooterState()
            }
        }.let { } // makes the when exhaustive
    }

    private fun startObserve(quizHostDelegate: QuizHostDelegate) {
        // Cancelling first means a repeated bindQuiz leaves no second collector handling every
        // event twice.
        observeJob?.cancel()
        observeJob = quizHostDelegate
            .events
            // only events for the question shown in this footer
            .filter {
                // The current question is read for each event, so the filter follows whatever
                // quizDelegate reports at that moment.
                it.questionId == quizDelegate.getCurrentQuestion().id
            }
            .onEach {
                handleQuizHostEvent(it)
            }
            .launchIn(coroutineScope)
    }

    lateinit var quizHostDelegate: QuizHostDelegate

    private fun updateFooterState() {
        val settings = quizHostDelegate.getSettings()
        val isLastQuestion = quizHostDelegate.isFinalQuestion()
        // The final question always counts as answered, so it never shows the unsubmitted text.
        // For example, on the final question with others still open, this gives submittedCTAText.
        val isAnswered = isLastQuestion || isCurrentQuestionAnswered()
        viewModel.statusText.value = when {
            // This case is checked before the plain answered case, so the final-submit text wins
            // once every question is answered.
            isAnswered && quizHostDelegate.isAllAnswered() -> settings.finalSubmitCTAText
            isAnswered -> settings.submittedCTAText
            else -> settings.unsubmittedCTAText
        }
    }

    private fun isCurrentQuestionAnswered(): Boolean =
        quizHostDelegate.isAnswerSubmitted(quizDelegate.getCurrentQuestion().id)

    lateinit var quizDelegate: QuizDelegate

    fun bindQuiz(quizHostDelegate: QuizHostDelegate, quizDelegate: QuizDelegate) {
        this.quizHostDelegate = quizHostDelegate
        this.quizDelegate = quizDelegate
        val question = quizDelegate.getCurrentQuestion()
        // Missing explanation parts become empty strings, and a null localization result becomes
        // empty text.
        viewModel.questionText.value = LocalizedStrings.localize(
            question.explanation?.l1 ?: "",
            question.explanation?.l2 ?: "",
            question.explanation?.l3 ?: ""
        ) ?: ""
        viewModel.difficulty.value = question.difficulty
        viewModel.relatedResource.value = question.relatedResource
        viewModel.hostReady = quizHostDelegate.isHostReady()
        viewModel.answerCorrect.value = isCurrentQuestionAnswered()
        // With no count, the view model's default "0" is replaced by an empty string.
        viewModel.discussionCount.value = question.totalDiscussion?.toString() ?: ""
        viewModel.submitEnabled.value = quizHostDelegate.isSubmitEnabled()
        viewModel.hasNext.value = quizHostDelegate.getSettings().showDiscussion
        updateFooterState()
        startObserve(quizHostDelegate)
    }

    fun isFooterVisible(): Boolean {
        val currentAnswers = quizHostDelegate.selectedAnswers(quizDelegate.getCurrentQuestion().id)
        // A null selection list counts as not answered.
        val isAnswered = currentAnswers?.isNotEmpty() == true
        // The footer shows once the answer is submitted, while the host is not ready, or when
        // discussion is on and something is selected.
        return isCurrentQuestionAnswered() || !quizHostDelegate.isHostReady() || (quizHostDelegate.isDiscussionEnabled() && isAnswered)
    }

    /**
     * The numeric question id is passed as a string to identify the discussion source.
     */
    fun openDiscussion() {
        context.startActivity(
            DiscussionMainActivity.newIntent(
                context,
                DiscussionState(
                    DiscussionState.Source.Question(
                        quizDelegate.getCurrentQuestion().id.toString()
                    )
                )
            )
        )
    }

    fun reportQuestion() =
        quizHostDelegate.reportQuestion(quizDelegate.getCurrentQuestion().id)
}
