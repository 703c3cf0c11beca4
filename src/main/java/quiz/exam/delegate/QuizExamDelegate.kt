/*
 * Supplies an exam-style quiz screen with its settings, header, question list, saved or
 * server-side answer state, optional countdown timer, bookmark calls and final submission. The
 * quiz itself is not passed in: bindViewModel loads it from the preference store into a shared
 * state holder, and every other member reads it from there. Answers and timers typed in are saved
 * per quiz slug through onAnswersChanged, then read back by getAnswerState when the server
 * response holds no answers. Submission goes through the submit use case, and its result decides
 * whether a snackbar appears.
 */
package quiz.exam.delegate

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.Options
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.quiz.ExamType
import com.prirevel.app.ui.take.quiz.QuizParams
import app.util2.AppHelper
import app.util2.LocalizedStrings
import app.serialization.SerializationConfigFactory
import app.util2.DateUtils
import app.resources2.PdsSnackBar
import com.prirevel.app.R
import gson.GsonProvider
import json.JsonProvider
import kotlinx.serialization.serializer
import app.logging.Logger2 as Logger
import app.response.Result
import flashcard.QuizPageDelegate
import app.quiz.model2.AnswerDisplayMode
import app.quiz.model2.LocalizedText
import app.quiz.model2.Outcome
import app.quiz.model2.QuizAnswerState
import app.quiz.model2.QuizInfo
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizResultAction
import app.quiz.model2.QuizSettings
import app.quiz.model2.Timer
import app.quiz.data.QuizPreferenceStore
import app.network2.GeneralRepository
import app.resources.ResourceProvider
import usecase.TakeQuizSubmitQuizUseCase as QuizSubmitUseCase
import app.webview.WebViewCache
import java.util.Calendar
import java.util.concurrent.TimeUnit

class QuizExamDelegate(
    private val generalRepository: GeneralRepository,
    private val quizSharedPreference: QuizPreferenceStore,
    private val resourceService: ResourceProvider,
    private val submitQuizUseCase: QuizSubmitUseCase,
    private val webViewSharedPreferenceService: WebViewCache
) : QuizPageDelegate {

    /**
     * Set only by bindViewModel, so any member that reads quizModel or presenterParam before that
     * call fails because this lateinit field is not yet assigned.
     */
    private lateinit var viewModel: QuizTakeState

    /**
     * Every read goes through to the bound state holder, so it always reflects the quiz loaded in
     * the latest bindViewModel call.
     */
    val quizModel: QuizModel
        get() = viewModel.quizModel

    val presenterParam: com.prirevel.app.ui.take.quiz.QuizParams.QuizTypeParams
        get() = viewModel.param

    // Rebuilds the answer state from the locally saved answers.
    private fun buildFallbackState(model: QuizModel): QuizAnswerState {
        // unansweredIds is returned empty from this path; only the correct and incorrect sets are
        // filled from saved answers.
        val correctIds = mutableSetOf<Int>()
        val incorrectIds = mutableSetOf<Int>()
        val unansweredIds = mutableSetOf<Int>()

        // Maps each question id to its correct answer string, so that saved answers can be checked
        // without searching the question list again.
        val correctMap = model.questionbankQuizzes.associate { it.questionBank.id to it.questionBank.correctAnswers }

        val savedAnswers = quizSharedPreference.getAnswers(model.slug).toMutableMap()

        savedAnswers.forEach { (qId, answers) ->
            val correct = correctMap[qId]
            // A question counts as correct if any saved answer string equals its correct answer.
            // For example, saved ["2"] against correct "2" is correct. A question with no entry in
            // correctMap compares against null and is counted as incorrect.
            if (answers.any { it == correct }) {
                correctIds.add(qId)
            } else {
                incorrectIds.add(qId)
            }
        }

        // Marked as not submitted to the server, unlike the remote path in getAnswerState, because
        // this state comes only from local storage.
        return QuizAnswerState(
            correctAnswer = correctIds,
            wrongAnswer = incorrectIds,
            unanswered = unansweredIds,
            userAnswer = savedAnswers,
            isAnswerSubmittedToServer = false,
            timerData = quizSharedPreference.getPendingTimers(model.slug)
        )
    }

    /**
     * True when the result date has passed or no result date is set, since a null date yields 0
     * remaining. A result date 5000 ms ahead gives 5000, so this is false.
     */
    private val isResultWindowClosed: Boolean
        get() {
            val remainingMillis = quizModel.resultDate?.let { resultDate ->
                DateUtils.remainingMillis(resultDate, Calendar.getInstance().time)
            } ?: 0L
            return remainingMillis <= 0
        }

    override fun buildInitialState(): QuizSettings = QuizSettings(
        isBookmarkEnabled = quizModel.quizCategory?.isExam == true,
        isShowConfirmationOnSubmit = true,
        isAllowSwipeToNextPage = true,
        isAllowNotAnswering = true,
        showReportQuestion = true,
        unsubmittedCTAText = resourceService.getString(R.string.takequiz_cta_check),
        submittedCTAText = resourceService.getString(R.string.takequiz_cta_next),
        finalSubmitCTAText = resourceService.getString(R.string.takequiz_cta_finish),
        showDiscussion = true
    )

    override fun buildHeaderState(): QuizInfo {
        val primary = LocalizedStrings
        // A title or subtitle that localizes to null becomes an empty string, and a missing help
        // URL is also replaced by an empty string.
        return QuizInfo(
            icon = quizModel.syllabusSubject.subjectIcon,
            title = primary.localize(quizModel.title, quizModel.titleL2, quizModel.titleL3, false) ?: "",
            subtitle = primary.localize(quizModel.syllabusSubject.subjectName, quizModel.syllabusSubject.subjectNameL2, quizModel.syllabusSubject.subjectNameL3, false) ?: "",
            null,
            helpUrl = webViewSharedPreferenceService.getWebViewList()?.aiTutor ?: "",
            showPercentage = true,
        )
    }

    override fun getQuizId(): String = quizModel.id.toString()

    override fun buildQuestionItems(): List<QuizQuestion> {
        // Builds one question item per question bank entry, in list order, so page indexes match
        // the order of questionbankQuizzes.
        return quizModel.questionbankQuizzes.map { questionBankQuiz ->
            QuizQuestion(
                id = questionBankQuiz.questionBank.id,
                question = QuizQuestion.QuestionContent.TextContent(
                    LocalizedText(questionBankQuiz.questionBank.question ?: "", questionBankQuiz.questionBank.questionL2, questionBankQuiz.questionBank.questionL3)
                ),
                explanation = LocalizedText(questionBankQuiz.questionBank.explanation ?: "", questionBankQuiz.questionBank.explanationL2, questionBankQuiz.questionBank.explanationL3),
                relatedResource = questionBankQuiz.questionBank.related,
                answersForm = when (questionBankQuiz.questionBank.questionType) {
                    "radio" -> QuizQuestion.AnswerForm.ChoiceForm(
                        contents = (SerializationConfigFactory.create(
                            false
                        ).isUseSerialization().let { isSerialization ->
                            if (isSerialization) {

                                // The config flag chooses between the kotlinx decoder and Gson.
                                // Both read null answers as "[]" and return null on a parse error,
                                // which the ?: below turns into an empty option list.
                                JsonProvider.json().let {
                                    try {
                                        it.serializersModule.serializer<List<Options>>().let { kSerializer ->
                                            it.decodeFromString(
                                                kSerializer,
                                                questionBankQuiz.questionBank.answers ?: "[]",
                                            )
                                        }
                                    } catch (t: Throwable) {
                                        Logger.error(
                                            "Parsing failed",
                                            t,
                                            "Serialization",
                                        )
                                        null
                                    }
                                }

                            } else {
                                GsonProvider.gson().let {
                                    try {
                                        it.fromJson<List<Options>>(
                                            questionBankQuiz.questionBank.answers ?: "[]",
                                            object : TypeToken<List<Options>>() {}.type,
                                        )
                                    } catch (t: Throwable) {
                                        Log.e(
                                            "Gson",
                                            questionBankQuiz.questionBank.answers ?: "[]",
                                            t,
                                        )
                                        null
                                    }
                                }
                            }
                        })?.map { option ->
                            QuizQuestion.QuestionContent.TextContent(
                                content = LocalizedText(option.option_value, option.optionl2_value, option.optionl3_value)
                            )
                        } ?: emptyList(),
                        correctAnswerId = questionBankQuiz.questionBank.correctAnswers?.toIntOrNull()
                    )
                    "blanks" -> QuizQuestion.AnswerForm.ExamForm(questionBankQuiz.questionBank)
                    "numbers" -> QuizQuestion.AnswerForm.ExamResultForm(questionBankQuiz.questionBank)
                    else -> QuizQuestion.AnswerForm.NoAnswerForm
                },
                totalDiscussion = questionBankQuiz.questionBank.totalDiscussion ?: 0
            )
        }
    }

    /**
     * Prefers the answer state recorded on the server in hasAnswered and falls back to locally
     * saved answers only when none of it is present.
     */
    override fun getAnswerState(): QuizAnswerState {
        val model = quizModel
        val correctIds = mutableSetOf<Int>()
        val incorrectIds = mutableSetOf<Int>()
        val unansweredIds = mutableSetOf<Int>()
        var userSelectedAnswers: Map<Int, List<String>> = mutableMapOf()
        var isPullFromRemote = false

        // Each id list arrives as a JSON array string such as "[4,7]". A present field, even an
        // empty one, marks the state as coming from the server.
        model.hasAnswered?.correctAnswerQuestions?.let {
            val ids: Collection<Int> = Gson().fromJson(it, object : TypeToken<Collection<Int>>() {}.type)
            correctIds.addAll(ids)
            isPullFromRemote = true
        }
        model.hasAnswered?.wrongAnswerQuestions?.let {
            val ids: Collection<Int> = Gson().fromJson(it, object : TypeToken<Collection<Int>>() {}.type)
            incorrectIds.addAll(ids)
            isPullFromRemote = true
        }
        model.hasAnswered?.notAnsweredQuestions?.let {
            val ids: Collection<Int> = Gson().fromJson(it, object : TypeToken<Collection<Int>>() {}.type)
            unansweredIds.addAll(ids)
            isPullFromRemote = true
        }

        // Answers may be stored as single values or as lists per question.
        model.hasAnswered?.answers?.let {
            // First tries one answer per question, for example {"12":"3"} becomes 12 to ["3"]. If
            // that parse throws, such as when the values are arrays, the same JSON is read as
            // lists per question.
            try {
                val gson = Gson()
                val anwerMap = try {
                    val mapType = object : TypeToken<Map<Int, String>>() {}.type
                    gson.fromJson<Map<Int, String>>(it, mapType)
                } catch (t: Throwable) {
                    Log.e("Gson", it, t)
                    null
                }
                if (anwerMap != null) {
                    userSelectedAnswers = anwerMap.mapValues { listOf(it.value) }
                } else
                    userSelectedAnswers = Gson().fromJson(it, object : TypeToken<Map<Int, List<String>>>() {}.type)
                // An empty answer map does not by itself mark the state as coming from the server,
                // but the id lists above may already have done so.
                if (userSelectedAnswers.isNotEmpty())
                    isPullFromRemote = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reached when the server sent no id lists and no non-empty answers, so the locally saved
        // answers from onAnswersChanged are used instead.
        if (!isPullFromRemote) {
            return buildFallbackState(model)
        }

        // Timer data always comes from local storage, even when the answers come from the server.
        return QuizAnswerState(
            correctAnswer = correctIds,
            wrongAnswer = incorrectIds,
            unanswered = unansweredIds,
            userAnswer = userSelectedAnswers,
            isAnswerSubmittedToServer = true,
            timerData = quizSharedPreference.getPendingTimers(model.slug)
        )
    }

    override fun onAnswersChanged(answers: Map<Int, List<String>>, analyticsTimer: Map<Int, Long>) {
        // Answers and per-question timers are both keyed by the quiz slug, which is what
        // buildFallbackState and getAnswerState read back.
        quizSharedPreference.saveAnswers(quizModel.slug, answers)
        quizSharedPreference.saveTimers(viewModel.quizModel.slug, analyticsTimer)
    }

    override suspend fun toggleBookmark(questionId: Int, bookmarkId: Int): kotlin.Result<Unit> {
        // Only a Result.Error counts as failure; any other repository result is treated as
        // success. questionId plays no part in the call.
        return when (generalRepository.postDeleteBookmark(bookmarkId)) {
            is Result.Error -> kotlin.Result.failure(Exception("Error"))
            else -> kotlin.Result.success(Unit)
        }
    }

    override fun bindViewModel(param: QuizParams, presenterId: String, viewModelStoreOwner: ViewModelStoreOwner) {
        // Other parameter types leave the delegate unbound, so later calls that read quizModel
        // will fail.
        if (param !is com.prirevel.app.ui.take.quiz.QuizParams.QuizTypeParams) return
        viewModel = ViewModelProvider(viewModelStoreOwner).get(presenterId, QuizTakeState::class.java)
        // The quiz is loaded from a temporary copy in preferences, so that copy must be saved
        // before this call.
        viewModel.quizModel = quizSharedPreference.getTempQuiz()
        viewModel.param = param
        // Records the total question count for this slug in the shared per-slug map, counting a
        // missing total as 0.
        val quizSlugs = quizSharedPreference.getQuestionCounts()
        quizSlugs[quizModel.slug] = quizModel.totalQuestions ?: 0
        quizSharedPreference.saveQuestionCounts(quizSlugs)
    }

    override fun getSupplementary(): Timer? {
        // The stored exam type string is matched to the enum ignoring case; a string that matches
        // no value gives null and no timer.
        val examType = ExamType.values().firstOrNull { it.toString().equals(quizModel.examType, ignoreCase = true) }

        if (examType == ExamType.NST) {
            val model = quizModel
            var durationMillis = TimeUnit.MINUTES.toMillis(model.duration?.toLong() ?: 10 * 1000L)
            val storedStart = quizSharedPreference.getStartTimes()[model.slug]
            // Time remaining is the duration minus the time since the stored start, floored at 0.
            // For example, a 30-minute exam (1,800,000 ms) started 10 minutes ago leaves 1,200,000
            // ms.
            if (storedStart != null) {
                val currentTime = Calendar.getInstance().time
                val elapsedTime = DateUtils.elapsedMillis(currentTime, storedStart)
                durationMillis = (durationMillis - elapsedTime).coerceAtLeast(0L)
            }
            val map = quizSharedPreference.getStartTimes()
            // The start time is written only on the first call for a slug. Because it is read
            // above before being written, the first call returns the full duration and later calls
            // keep counting from that first start.
            if (map[model.slug] == null) {
                map[model.slug] = Calendar.getInstance().time
                quizSharedPreference.saveStartTimes(map)
            }
            return Timer(durationMillis)
        } else
            return null
    }

    /**
     * Adds a bookmark for the question. On success the new bookmark id is returned as text, and on
     * error the outcome is empty.
     */
    override suspend fun getOutcome(questionId: Int): Outcome =
        when (val result = generalRepository.postAddBookmark(quizModel.id, questionId)) {
            is Result.Error -> Outcome.Empty
            is Result.Success -> Outcome.Success(result.data.bookmark.id.toString())
        }

    /**
     * Only questions that already carry a bookmark appear, mapped from question bank id to
     * bookmark id text.
     */
    override fun getAnswerLabels(): Map<Int, String> =
        quizModel.questionbankQuizzes.mapNotNull { question ->
            question.questionBank.bookmark?.let { question.questionBank.id to it.id.toString() }
        }.toMap().toMutableMap()

    override fun getItemId(page: Int): Int? {
        // Returns the id of the quiz entry at that page, not the question bank id, or null when
        // the page is out of range.
        return quizModel.questionbankQuizzes.getOrNull(page)?.id
    }

    override fun getFeedbackVisibility(): AnswerDisplayMode {
        // Feedback is shown after submission when results are set to publish immediately or the
        // result window has closed; otherwise it is never shown.
        return if (quizModel.publishResultsImmediately == 1 || isResultWindowClosed)
            AnswerDisplayMode.SHOW_ON_SUBMITTED
        else
            AnswerDisplayMode.NEVER
    }

    override suspend fun onSubmit(
        context: Context,
        answerList: Map<String, List<String>>,
        timeMap: Map<String, String>
    ): QuizResultAction {
        AppHelper.showToast(context, "Submitting....")
        val quizParam = presenterParam
        val quizId = quizModel.id
        val quizSlug = quizModel.slug
        // Without a quiz category nothing is submitted, and a result dialog with no content is
        // returned at once.
        val quizCategory = quizModel.quizCategory ?: return QuizResultAction.ShowResultDialog(null)
        val result = submitQuizUseCase.submitQuiz(answerList, timeMap, quizParam, quizId, quizSlug, quizCategory)
        // The answers-kept snackbar appears only when the use case asks for a result dialog; other
        // results are returned without it.
        if (result is QuizResultAction.ShowResultDialog) {
            PdsSnackBar.make(
                context,
                resourceService.getString(R.string.takequiz_answers_kept),
                PdsSnackBar.Duration.SHORT
            ).show2()
        }
        return result
    }

}
