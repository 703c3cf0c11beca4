/*
 * Turns a finished quiz into the model for the result screen. submitQuiz builds a finish request
 * from the answers and timers, then posts it and refreshes the saved widget on the IO dispatcher.
 * On success it clears the session and this slug's stored answers and timers. On error it queues
 * the request under its slug instead. Both branches end in buildResultState, which assembles the
 * result items, the captions and an optional next-quiz action.
 */
package usecase

import app.exam.ExamRepository
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.quiz.model2.QuizResultAction
import app.quiz.result.QuizResultViewModel.QuizChange
import app.quiz.result.QuizResultParam
import app.quiz.result.ResultItem
import app.resources.ResourceProvider
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.res2.ViewIds
import app.response.Result
import app.user.UserRepository
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.exam.ExamFinishRequest
import com.prirevel.app.model.exam.ExamFinishResponse
import com.prirevel.app.ui.take.quiz.QuizParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import platform.model.ImageSource

/**
 * Executes quiz submission: calls API, refreshes widget, persists pending exam on failure,
 * and returns [QuizResultAction] for the UI to apply. No Compose or navigation dependency.
 */
class TakeQuizSubmitQuizUseCase(
    private val userRepository: UserRepository,
    private val examRepository: ExamRepository,
    private val quizSharedPreference: QuizPreferenceStore,
    private val quizRepository: KmmAwareQuizRepository,
    private val resourceService: ResourceProvider,
) {

    suspend fun submitQuiz(
        answerList: Map<String, List<String>>,
        timeMap: Map<String, String>,
        param: QuizParams.QuizTypeParams,
        quizId: Int,
        slug: String,
        category: QuizModel.QuizCategory,
    ): QuizResultAction {
        val appSettings = userRepository.getAppSettings()

        val request = ExamFinishRequest(
            answerList,
            timeMap,
            quizId,
            appSettings.id,
            appSettings.id,
            param.quizType,
            param.action,
        )

        // The widget refresh runs after postFinish whatever that call returns, and a failed widget
        // fetch saves null rather than keeping the old widget.
        val result = withContext(Dispatchers.IO) {
            examRepository.postFinish(slug, request).also {
                val widget = quizRepository.getWidget()
                quizSharedPreference.saveWidget(if (widget is Result.Success) widget.data else null)
            }
        }

        return when (result) {
            is Result.Success -> QuizResultAction.ShowResultParamAction(
                onSubmitSuccess(result, slug, param, category)
            )

            is Result.Error -> QuizResultAction.ShowResultDialog(
                cacheRequestAndBuildResult(slug, request, param, category)
            )
        }
    }

    private fun cacheRequestAndBuildResult(
        slug: String,
        request: ExamFinishRequest,
        params: QuizParams.QuizTypeParams,
        category: QuizModel.QuizCategory,
    ): QuizResultParam {
        // The whole pending map is read, changed and written back, so a second failure for the
        // same slug replaces the request queued earlier.
        val pendingExams = quizSharedPreference.getPendingExams()
        pendingExams[slug] = request
        quizSharedPreference.savePendingExams(pendingExams)
        // A null response gives the default title with no badge, no next action, and coin and
        // score changes of zero.
        return buildResultState(null, params, category)
    }

    private fun onSubmitSuccess(
        result: Result.Success<ExamFinishResponse>,
        slug: String,
        params: QuizParams.QuizTypeParams,
        category: QuizModel.QuizCategory,
    ): QuizResultParam {
        // The saved answers and timers for this slug are reset to empty maps.
        userRepository.clearSession()
        quizSharedPreference.saveAnswers(slug, HashMap())
        quizSharedPreference.saveTimers(slug, emptyMap())
        return buildResultState(result.data, params, category)
    }

    private fun buildResultState(
        response: ExamFinishResponse?,
        params: QuizParams.QuizTypeParams,
        category: QuizModel.QuizCategory,
    ): QuizResultParam {
        val score = response?.score
        // The default message is used when the response, its score or the score's message is null.
        val scoreTitle = score?.message ?: resourceService.getString(StringIds.defaultResultMessage)
        val actionText = params.actionButtonText ?: resourceService.getString(StringIds.defaultActionButton)

        // The exam and topical-test slugs get their own captions, and any other slug gets the quiz
        // caption.
        val description = when (category.slug) {
            "exam" -> resourceService.getString(StringIds.examResultCaption)
            "topical-test" -> resourceService.getString(StringIds.topicalTestResultCaption)
            else -> resourceService.getString(StringIds.quizResultCaption)
        }

        val nextSlug = response?.nextQuiz

        // A next action appears only when the caller allows it and the response names a next quiz,
        // and it carries over the current quiz type.
        val nextAction = if (!params.ignoreNextButton && nextSlug != null) {
            QuizResultParam.NextAction(
                cta = resourceService.getString(StringIds.nextQuizButton),
                slug = nextSlug.slug,
                quizType = params.quizType,
            )
        } else {
            null
        }

        // Items come in this order: an optional badge image, the changes row, a 16 dp spacer, the
        // title and the caption. The changes row is always added, because buildScoreItems never
        // returns fewer than two entries.
        val items = buildList<ResultItem> {
            score?.badge?.badgeImage?.let { add(ResultItem.BadgeItem(ImageSource.UrlImage(it))) }
            buildScoreItems(score).takeIf(List<QuizChange>::isNotEmpty)?.let { add(ResultItem.ChangesItem(it)) }

            add(ResultItem.SpacerItem(spacingDp = 16))
            add(ResultItem.TitleItem(title = scoreTitle))
            add(ResultItem.CaptionItem(caption = description))
        }

        return QuizResultParam(
            badge = score?.badge,
            closeCta = actionText,
            nextAction = nextAction,
            items = items,
        )
    }

    /**
     * Coin and score always appear and default to 0. Live is added only when it is non-null. For
     * example, coin 5, score 80 and live null give two entries.
     */
    private fun buildScoreItems(score: ExamFinishResponse.Score?): List<QuizChange> = buildList {
        add(QuizChange(icon = DrawableIds.coinIcon, change = score?.coin ?: 0))
        add(QuizChange(icon = ViewIds.scoreIcon, change = score?.score ?: 0))
        score?.live?.let { add(QuizChange(icon = DrawableIds.liveIcon, change = it)) }
    }
}
