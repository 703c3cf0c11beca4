package app.form

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.exam.ExamRepository
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.quiz.host.Notice
import app.quiz.model2.Outcome
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizResultAction
import app.quiz.model2.Timer
import app.resources.ResourceProvider
import app.service.test.QuizStateStore
import app.service.test.TestRepository
import app.user.UserRepository
import app.util2.ConsumableValue
import app.webview.WebViewCache
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.take.quiz.QuizParams
import flashcard.QuizFlashcardDelegate
import flashcard.QuizPageDelegate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import quiz.exam.delegate.QuizExamDelegate
import quiz.radiobox.AnswerConverter
import usecase.TakeQuizSubmitQuizUseCase

/**
 * Drives the take-quiz screen: its pages, the current page and the time spent on each, the
 * answers the pages send, flags and revealed answers. What depends on the kind of quiz (settings,
 * questions, saved answers, timer, bookmarks, submitting) is the [QuizPageDelegate] that the
 * screen's param chooses: a quiz or exam ([QuizExamDelegate]) or a flashcard quick recap
 * ([QuizFlashcardDelegate]).
 *
 * View model use: pages = questions, formState = settings, pageData = header, displayMode = when
 * answers show, answersByPage = answers by question id, answeredIds = submitted questions,
 * visitedIds and timeSpentByPage = pages seen and time on each, flaggedIds = flagged questions,
 * selectedIndex / currentPageIndex = current page, quizId / draftTitle = quiz id / title,
 * notices = notices to the pages, resultEvents = the result to show.
 */
class TakeQuizPresenter(view: CoreView, val param: QuizParams?) : CorePresenter<FormViewModel>(view) {

    @Inject
    lateinit var quizSharedPreference: QuizPreferenceStore

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository

    @Inject
    lateinit var resourceService: ResourceProvider

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var webViewCache: WebViewCache

    @Inject
    lateinit var testRepository: TestRepository

    @Inject
    lateinit var testSharedPreference: QuizStateStore

    @Inject
    lateinit var answerProcessor: AnswerConverter

    /** Question id to its bookmark id: from the quiz as loaded, and from bookmarks saved here. */
    private val bookmarkIds = mutableMapOf<Int, Int>()

    /** The behaviour of the kind of quiz the screen was opened for. */
    private val pageDelegate: QuizPageDelegate by lazy {
        when (param) {
            is QuizParams.SlugQuizParams ->
                QuizFlashcardDelegate(testRepository, testSharedPreference, answerProcessor, resourceService)
            else -> QuizExamDelegate(
                generalRepository,
                quizSharedPreference,
                resourceService,
                TakeQuizSubmitQuizUseCase(userRepository, examRepository, quizSharedPreference, quizRepository, resourceService),
                webViewCache
            )
        }
    }

    /** A video asked for before the player was ready; played from the player's ready callback. */
    var pendingVideoCode = ""
        private set

    override fun inject() {
        NetworkClientFactory.createClient().injectTakeQuizPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): FormViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, FormViewModel::class.java)

    override fun onCreate() {
        // The delegate reads its quiz (or recap) again after the screen is recreated, into a view
        // model of its own beside the screen's; the screen's view model keeps the answers.
        param?.let { pageDelegate.bindViewModel(it, "$presenterId.page", view.getViewModelStoreOwner()) }
    }

    /** Fills the view model from the delegate, once per view model. */
    fun startQuiz() {
        if (viewModel.pages.value.isNotEmpty()) return
        viewModel.quizId = pageDelegate.getQuizId()
        viewModel.pageData.value = pageDelegate.buildHeaderState()
        viewModel.draftTitle = viewModel.pageData.value.title
        viewModel.formState.value = pageDelegate.buildInitialState()
        viewModel.displayMode.value = pageDelegate.getFeedbackVisibility()
        // Answers saved by an earlier, unfinished attempt come back unless the param says to
        // start afresh.
        if (param?.shouldIgnorePreviousAnswer() != true) {
            pageDelegate.getAnswerState()?.let { saved ->
                viewModel.answersByPage = saved.userAnswer.toMutableMap()
                viewModel.answeredIds.value = saved.userAnswer.keys.toMutableSet()
                viewModel.timeSpentByPage.putAll(saved.timerData)
            }
        }
        // An exam's flag is its bookmark: questions bookmarked before show flagged.
        pageDelegate.getAnswerLabels().forEach { (questionId, bookmarkId) -> bookmarkIds[questionId] = bookmarkId.toInt() }
        if (viewModel.formState.value.isBookmarkEnabled) {
            viewModel.flaggedIds.value.addAll(bookmarkIds.keys)
            viewModel.flaggedIds.refresh()
        }
        viewModel.pages.value = pageDelegate.buildQuestionItems()
        viewModel.startTime = System.currentTimeMillis()
    }

    private fun questionAt(position: Int): QuizQuestion? = viewModel.pages.value.getOrNull(position)

    private fun currentQuestionId(): Int? = questionAt(viewModel.selectedIndex.value)?.id

    /** Counts the time spent on the page left, then makes [position] the current page. */
    fun setCurrentPage(position: Int) {
        recordTimeSpent()
        viewModel.selectedIndex.value = position
        viewModel.currentPageIndex.value = position
        questionAt(position)?.let { question ->
            viewModel.visitedIds.value.add(question.id)
            viewModel.visitedIds.refresh()
        }
        viewModel.flaggedIds.refresh()
    }

    fun restorePage(position: Int) {
        // Time away from the screen is not counted for the page.
        viewModel.startTime = System.currentTimeMillis()
        setCurrentPage(position)
    }

    private fun recordTimeSpent() {
        val now = System.currentTimeMillis()
        currentQuestionId()?.let { id ->
            viewModel.timeSpentByPage[id] = (viewModel.timeSpentByPage[id] ?: 0L) + (now - viewModel.startTime)
        }
        viewModel.startTime = now
    }

    fun isFlagged(): Boolean = currentQuestionId()?.let { viewModel.flaggedIds.value.contains(it) } ?: false

    fun toggleFlag() {
        val id = currentQuestionId() ?: return
        val flagged = viewModel.flaggedIds.value
        val isFlagged = !flagged.remove(id)
        if (isFlagged) flagged.add(id)
        viewModel.flaggedIds.refresh()
        if (viewModel.formState.value.isBookmarkEnabled) saveBookmark(id, isFlagged)
    }

    /** Saves or removes the question's bookmark; a bookmark that could not be saved takes the flag back. */
    private fun saveBookmark(questionId: Int, add: Boolean) {
        coroutineScope.launch {
            if (add) {
                when (val outcome = pageDelegate.getOutcome(questionId)) {
                    is Outcome.Success -> bookmarkIds[questionId] = outcome.id.toInt()
                    Outcome.Empty -> {
                        viewModel.flaggedIds.value.remove(questionId)
                        viewModel.flaggedIds.refresh()
                    }
                }
            } else {
                bookmarkIds.remove(questionId)?.let { pageDelegate.toggleBookmark(questionId, it) }
            }
        }
    }

    /** Reveals the current question's answer: its page submits what is chosen and shows the result. */
    fun showHint() {
        val id = currentQuestionId() ?: return
        if (isSubmitted()) return
        viewModel.revealedIds.add(id)
        viewModel.notices.tryEmit(Notice.Submitted(id))
    }

    fun isAnswerRevealed(questionId: Int): Boolean = viewModel.revealedIds.contains(questionId)

    fun isSubmitted(): Boolean = viewModel.submitted.value

    /** Read only: without questions to take (no param), nothing is answered. */
    fun isReadOnly(): Boolean = viewModel.pages.value.isEmpty()

    fun answers(): Map<Int, List<String>> = viewModel.answersByPage

    fun onAnswerChanged(questionId: Int, answer: List<String>) {
        viewModel.answersByPage = viewModel.answersByPage + (questionId to answer)
    }

    fun onAnswerSubmitted(questionId: Int, answer: List<String>, isAnswerCorrect: Boolean) {
        onAnswerChanged(questionId, answer)
        viewModel.answeredIds.value.add(questionId)
        viewModel.answeredIds.refresh()
        saveProgress()
        // The page and its footer show the answer checked.
        viewModel.notices.tryEmit(Notice.Submitted(questionId))
    }

    fun onNextQuestion() = saveProgress()

    fun onTimeUp() = saveProgress()

    /** Keeps the answers and times, so an unfinished quiz can be resumed. */
    private fun saveProgress() {
        if (isReadOnly()) return
        recordTimeSpent()
        pageDelegate.onAnswersChanged(viewModel.answersByPage, viewModel.timeSpentByPage)
    }

    fun setPendingVideoCode(code: String) {
        pendingVideoCode = code
    }

    /** The countdown of a timed exam; other quizzes have none. */
    fun getTimer(): Timer? = if (isReadOnly()) null else pageDelegate.getSupplementary()

    /**
     * Hands the answers (question id to chosen answers) and the seconds spent on each question
     * to the delegate, which submits them; the result it returns is posted for the result dialog.
     */
    fun submitQuiz() {
        if (isReadOnly() || isSubmitted() || viewModel.loading.value) return
        recordTimeSpent()
        val answerList = viewModel.answersByPage.mapKeys { it.key.toString() }
        val timeMap = viewModel.timeSpentByPage
            .map { (id, millis) -> id.toString() to TimeUnit.MILLISECONDS.toSeconds(millis).toString() }
            .toMap()
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val result = pageDelegate.onSubmit(context, answerList, timeMap)
            val resultParam = when (result) {
                is QuizResultAction.ShowResultParamAction -> result.param
                is QuizResultAction.ShowResultDialog -> result.quizResultDialogParam
            }
            viewModel.submitted.value = true
            if (resultParam != null) viewModel.resultEvents.value = ConsumableValue(resultParam)
        }
    }
}
