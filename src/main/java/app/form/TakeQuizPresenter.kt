package app.form

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.exam.ExamRepository
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.quiz.host.Notice
import app.quiz.model2.AnswerDisplayMode
import app.quiz.model2.LocalizedText
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizResultAction
import app.quiz.model2.QuizSettings
import app.quiz.model2.Timer
import app.resources.ResourceProvider
import app.response.Result
import app.user.UserRepository
import app.util2.ConsumableValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.R
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.Options
import com.prirevel.app.model.QuestionbankQuiz
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.TakeExam
import com.prirevel.app.model.quiz.ExamType
import com.prirevel.app.ui.take.quiz.QuizParams
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import usecase.TakeQuizSubmitQuizUseCase

/**
 * Drives the take-quiz screen: loads the quiz saved by TakeQuizActivity.createQuizIntent into
 * [FormViewModel], keeps the answers the pages send, and submits them to the backend, whose score
 * is shown in the result dialog.
 *
 * View model use: pages = questions, formState = settings, displayMode = when answers show,
 * errorsByPage = answers by question id, answeredIds = submitted questions, visitedIds and
 * timeSpentByPage2 = pages seen and time on each, flaggedIds = flagged questions,
 * selectedIndex / currentPageIndex = current page, sessionId / draftTitle = quiz id / title,
 * notices = notices to the pages, events2 = the result to show.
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

    /** Question id to its bookmark id: from the quiz as loaded, and from bookmarks saved here. */
    private val bookmarkIds = mutableMapOf<Int, Int>()

    private val submitQuizUseCase by lazy {
        TakeQuizSubmitQuizUseCase(userRepository, examRepository, quizSharedPreference, quizRepository, resourceService)
    }

    /** The quiz being taken, as saved before the screen opened. */
    var quiz: QuizModel? = null
        private set

    /** A video asked for before the player was ready; played from the player's ready callback. */
    var pendingVideoCode = ""
        private set

    override fun inject() {
        NetworkClientFactory.createClient().injectTakeQuizPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): FormViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, FormViewModel::class.java)

    override fun onCreate() {
        // The quiz model is read again after the screen is recreated; the view model keeps the
        // answers.
        if (param is QuizParams.QuizTypeParams) {
            quiz = quizSharedPreference.getTempQuiz()
        }
    }

    /** Fills the view model from the saved quiz, once per view model. */
    fun startQuiz() {
        val model = quiz ?: return
        if (viewModel.pages.value.isNotEmpty()) return
        viewModel.sessionId = model.id.toString()
        viewModel.draftTitle = model.title
        viewModel.formState.value = buildSettings(model)
        viewModel.displayMode.value = if (model.publishResultsImmediately == 1 ||
            (model.resultDate?.before(Date()) == true)
        ) AnswerDisplayMode.SHOW_ON_SUBMITTED else AnswerDisplayMode.NEVER
        val questions = model.questionbankQuizzes.map(::toQuestion)
        // Answers saved by an earlier, unfinished attempt come back unless the param says to
        // start afresh.
        if (param?.shouldIgnorePreviousAnswer() != true) {
            val saved = quizSharedPreference.getAnswers(model.slug)
            viewModel.errorsByPage = saved.toMutableMap()
            viewModel.answeredIds.value = saved.keys.toMutableSet()
            viewModel.timeSpentByPage2.putAll(quizSharedPreference.getPendingTimers(model.slug))
        }
        // An exam's flag is its bookmark: questions bookmarked before show flagged.
        model.questionbankQuizzes.forEach { item -> item.questionBank.bookmark?.let { bookmarkIds[item.questionBank.id] = it.id } }
        if (viewModel.formState.value.isBookmarkEnabled) {
            viewModel.flaggedIds.value.addAll(bookmarkIds.keys)
            viewModel.flaggedIds.refresh()
        }
        viewModel.pages.value = questions
        viewModel.startTime = System.currentTimeMillis()
    }

    private fun buildSettings(model: QuizModel): QuizSettings = QuizSettings(
        isBookmarkEnabled = model.quizCategory?.isExam == true,
        isShowConfirmationOnSubmit = true,
        isAllowSwipeToNextPage = true,
        isAllowNotAnswering = true,
        showReportQuestion = true,
        unsubmittedCTAText = context.getString(R.string.takequiz_cta_check),
        submittedCTAText = context.getString(R.string.takequiz_cta_next),
        finalSubmitCTAText = context.getString(R.string.takequiz_cta_finish),
        showDiscussion = true,
    )

    private fun toQuestion(item: QuestionbankQuiz): QuizQuestion {
        val bank = item.questionBank
        return QuizQuestion(
            id = bank.id,
            question = QuizQuestion.QuestionContent.TextContent(
                LocalizedText(bank.question ?: "", bank.questionL2, bank.questionL3)
            ),
            explanation = LocalizedText(bank.explanation ?: "", bank.explanationL2, bank.explanationL3),
            relatedResource = bank.related,
            answersForm = when (bank.questionType) {
                TakeExam.QuestionType.RADIO -> QuizQuestion.AnswerForm.ChoiceForm(
                    contents = parseOptions(bank.answers).map { option ->
                        QuizQuestion.QuestionContent.TextContent(
                            LocalizedText(option.option_value, option.optionl2_value, option.optionl3_value)
                        )
                    },
                    correctAnswerId = bank.correctAnswers?.toIntOrNull()
                )
                TakeExam.QuestionType.BLANKS -> QuizQuestion.AnswerForm.ExamForm(bank)
                TakeExam.QuestionType.NUMBERS -> QuizQuestion.AnswerForm.ExamResultForm(bank)
                else -> QuizQuestion.AnswerForm.NoAnswerForm
            },
            totalDiscussion = bank.totalDiscussion ?: 0
        )
    }

    /** The options of a choice question are a JSON list; unreadable text gives no options. */
    private fun parseOptions(json: String?): List<Options> = runCatching {
        Gson().fromJson<List<Options>>(json ?: "[]", object : TypeToken<List<Options>>() {}.type)
    }.onFailure { Log.e("TakeQuizPresenter", json ?: "", it) }.getOrNull() ?: emptyList()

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
            viewModel.timeSpentByPage2[id] = (viewModel.timeSpentByPage2[id] ?: 0L) + (now - viewModel.startTime)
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
        val model = quiz ?: return
        coroutineScope.launch {
            if (add) {
                when (val result = generalRepository.postAddBookmark(model.id, questionId)) {
                    is Result.Success -> bookmarkIds[questionId] = result.data.bookmark.id
                    is Result.Error -> {
                        viewModel.flaggedIds.value.remove(questionId)
                        viewModel.flaggedIds.refresh()
                    }
                }
            } else {
                bookmarkIds.remove(questionId)?.let { generalRepository.postDeleteBookmark(it) }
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

    /** Read only: without a quiz to take (a recap), the questions are only reviewed. */
    fun isReadOnly(): Boolean = quiz == null

    fun answers(): Map<Int, List<String>> = viewModel.errorsByPage

    fun onAnswerChanged(questionId: Int, answer: List<String>) {
        viewModel.errorsByPage = viewModel.errorsByPage + (questionId to answer)
    }

    fun onAnswerSubmitted(questionId: Int, answer: List<String>, isAnswerCorrect: Boolean) {
        onAnswerChanged(questionId, answer)
        viewModel.answeredIds.value.add(questionId)
        viewModel.answeredIds.refresh()
        saveProgress()
    }

    fun onNextQuestion() = saveProgress()

    fun onTimeUp() = saveProgress()

    /** Keeps the answers and times, so an unfinished quiz can be resumed. */
    private fun saveProgress() {
        val model = quiz ?: return
        recordTimeSpent()
        quizSharedPreference.saveAnswers(model.slug, viewModel.errorsByPage)
        quizSharedPreference.saveTimers(model.slug, viewModel.timeSpentByPage2)
    }

    fun setPendingVideoCode(code: String) {
        pendingVideoCode = code
    }

    /**
     * A timed (NST) exam counts down from its duration in minutes, less the time since it was
     * first opened; the first opening is stored. Other quizzes have no timer.
     */
    fun getTimer(): Timer? {
        val model = quiz ?: return null
        val examType = ExamType.values().firstOrNull { it.toString().equals(model.examType, ignoreCase = true) }
        if (examType != ExamType.NST) return null
        var durationMillis = TimeUnit.MINUTES.toMillis(model.duration?.toLong() ?: 10L)
        val startTimes = quizSharedPreference.getStartTimes()
        val storedStart = startTimes[model.slug]
        if (storedStart != null) {
            val elapsed = Calendar.getInstance().time.time - storedStart.time
            durationMillis = (durationMillis - elapsed).coerceAtLeast(0L)
        } else {
            startTimes[model.slug] = Calendar.getInstance().time
            quizSharedPreference.saveStartTimes(startTimes)
        }
        return Timer(durationMillis)
    }

    /**
     * Sends the answers (question id to chosen answers) and the seconds spent on each question
     * to the backend's finish endpoint; the score it returns is posted for the result dialog.
     */
    fun submitQuiz() {
        val model = quiz ?: return
        val quizParam = param as? QuizParams.QuizTypeParams ?: return
        if (isSubmitted() || viewModel.loading.value) return
        recordTimeSpent()
        val answerList = viewModel.errorsByPage.mapKeys { it.key.toString() }
        val timeMap = viewModel.timeSpentByPage2
            .map { (id, millis) -> id.toString() to TimeUnit.MILLISECONDS.toSeconds(millis).toString() }
            .toMap()
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val result = submitQuizUseCase.submitQuiz(
                answerList,
                timeMap,
                quizParam,
                model.id,
                model.slug,
                model.quizCategory ?: QuizModel.QuizCategory()
            )
            val resultParam = when (result) {
                is QuizResultAction.ShowResultParamAction -> result.param
                is QuizResultAction.ShowResultDialog -> result.quizResultDialogParam
            }
            viewModel.submitted.value = true
            if (resultParam != null) viewModel.events2.value = ConsumableValue(resultParam)
        }
    }
}
