/*
 * Adapts a flashcard recap session to the quiz page contract. bindViewModel must run first: it
 * fetches the shared QuizFlashcardViewModel and fills its param and items from the stored recap
 * items, and the other members that read viewModel throw until then. buildQuestionItems turns each
 * recap item into a choice question whose correct answer is a list index. onSubmit maps the
 * submitted answers back through the same indexes, posts them with the slug and topic, and builds
 * the result screen from the response. Bookmark toggling and outcome lookup throw; answer state
 * and the timer are null.
 */
package flashcard

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.flashcard.FlashCardData
import app.quiz.model2.AnswerDisplayMode
import app.quiz.model2.QuizAnswerState
import app.quiz.model2.QuizInfo
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizResultAction
import app.quiz.model2.QuizSettings
import app.quiz.model2.Outcome
import app.quiz.model2.Timer
import app.quiz.result.ResultItem.ChangesItem
import app.quiz.result.ResultItem.BadgeItem
import app.quiz.result.QuizResultParam
import app.quiz.result.QuizResultViewModel
import app.quiz.result.ResultItem
import app.quiz.result.ResultItem.SpacerItem
import app.quiz.result.ResultItem.StatusItem
import app.quiz.result.ResultItem.TextItem
import app.resources.ResourceProvider
import app.resources2.DrawableIds
import app.service.test.QuizStateStore
import app.service.test.TestRepository
import app.misc.color as parseColorOrNull
import com.prirevel.app.R
import com.prirevel.app.model.flascard.practice.post.FlashcardPracticePostRequest
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import com.prirevel.app.ui.take.quiz.QuizParams
import quiz.radiobox.AnswerConverter
import platform.model.ImageSource

internal class QuizFlashcardDelegate(
    private val testRepository: TestRepository,
    private val testSharedPreference: QuizStateStore,
    private val answerProcessor: AnswerConverter,
    private val resourceService: ResourceProvider,
) : QuizPageDelegate {

    /**
     * Set only by bindViewModel, and only for slug params; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: QuizFlashcardViewModel

    /**
     * Turns off bookmarks, submit confirmation, swiping ahead, leaving a question unanswered,
     * reporting and discussion; the unsubmitted and submitted CTAs share one string.
     */
    override fun buildInitialState(): QuizSettings =
        QuizSettings(
            isBookmarkEnabled = false,
            isShowConfirmationOnSubmit = false,
            isAllowSwipeToNextPage = false,
            isAllowNotAnswering = false,
            showReportQuestion = false,
            unsubmittedCTAText = resourceService.getString(R.string.takequiz_submit_yes),
            submittedCTAText = resourceService.getString(R.string.takequiz_submit_yes),
            finalSubmitCTAText = resourceService.getString(R.string.h5_flashcard_finish),
            showDiscussion = false,
        )

    /**
     * Copies the header fields from the bound params, with no help link and no percentage shown.
     */
    override fun buildHeaderState(): QuizInfo {
        val icon = viewModel.param.icon
        val subject = viewModel.param.subjectTitle
        val title = viewModel.param.title
        val desc = viewModel.param.desc

        return QuizInfo(
            icon = icon,
            subtitle = subject,
            title =  title,
            desc = desc,
            helpUrl = null,
            showPercentage = false
        )
    }

    override suspend fun onSubmit(
        context: Context,
        answerList: Map<String, List<String>>,
        timeMap: Map<String, String>
    ): QuizResultAction {
        // Both maps are keyed by the item id as a string to match the keys of answerList; with
        // duplicate ids the later item wins.
        val itemMap = mutableMapOf<String, FlashcardRecapItemModel>()
        val itemIndexMap = mutableMapOf<String, Int>()
        viewModel.items.forEachIndexed { index, item ->
            itemMap[item.id.toString()] = item
            itemIndexMap[item.id.toString()] = index
        }

        val answers = answerList.map {
            // A choice's number is its list index (see buildQuestionItems). No answer gives
            // index -1, which getOrNull turns into incorrect.
            val index = answerProcessor.parseAnswer(it.value) ?: -1

            // toInt throws NumberFormatException if a key is not a numeric string.
            val questionId = it.key.toInt()
            // For example, index 1 on a card with answers [wrong, right] gives true; an unknown
            // key or an out-of-range index gives false.
            val isCorrect = itemMap[it.key]?.answers?.getOrNull(index)?.correct ?: false
            // Position of the card in viewModel.items, or -1 when the key matches no loaded item.
            val itemIndex = itemIndexMap[it.key] ?: -1
            FlashcardPracticePostRequest.Answer(
                questionId = questionId,
                correct = isCorrect,
                qIndex = itemIndex
            )
        }

        val request = FlashcardPracticePostRequest(
            slug = viewModel.param.slug,
            topic = viewModel.param.topicCode,
            answer = answers
        )
        // The response's strength, color and coin drive the result list built below.
        val response = testRepository.postFlashCardRecap(request)

        // Order on screen: badge, recap text, spacer, memory status, spacer, then a coin change
        // row only when response.coin is non-null.
        val list = mutableListOf<ResultItem>().apply {
            add(BadgeItem(ImageSource.DrawableImage(DrawableIds.badgePlaceholder)))
            add(TextItem(resourceService.getString(R.string.h5_flashcard_success_quick_recap)))
            add(SpacerItem(16))
            add(StatusItem(
                memoryStatus = response.strength,
                color = response.color?.parseColorOrNull(),
            ))
            add(SpacerItem(16))
            response.coin?.let {
                add(
                    ChangesItem(listOf(
                        QuizResultViewModel.QuizChange(
                            icon = DrawableIds.coinIcon,
                            change = it
                    )))
                )
            }
        }

        // With no badge and no next action, the close button is the only way out of the result
        // screen.
        val resultParams = QuizResultParam(
            badge = null,
            closeCta = resourceService.getString(R.string.h5_flashcard_close),
            nextAction = null,
            items = list
        )
        return QuizResultAction.ShowResultParamAction(resultParams)
    }

    /**
     * Uses the slug from the bound params, so bindViewModel must have run.
     */
    override fun getQuizId(): String = viewModel.param.slug

    /**
     * One question per recap item in viewModel.items order, so page n matches getItemId(n) and the
     * qIndex that onSubmit sends.
     */
    override fun buildQuestionItems(): List<QuizQuestion> {
        return viewModel.items.map { item ->
            val id = item.id
            val question = QuizQuestion.QuestionContent.ResourceContent(
                content = FlashCardData.FaceData(
                    contentText = item.content.caption,
                    contentImageUrl = item.content.image
                )
            )
            // The list index, as a choice page numbers its options. For example, answers
            // [wrong, right, wrong] give 1, and a card with no correct answer gives -1.
            val correctAnswer = item.answers.indexOfFirst { it.correct }
            // Choices keep the order of item.answers, which is what correctAnswer and the parsed
            // index in onSubmit point into.
            val choices = item.answers.map {
                QuizQuestion.QuestionContent.ResourceContent(
                    content = FlashCardData.FaceData(
                        contentText = it.content.caption,
                        contentImageUrl = it.content.image
                    )
                )
            }
            QuizQuestion(
                id = id,
                question = question,
                answersForm = QuizQuestion.AnswerForm.ChoiceForm(
                    contents = choices,
                    correctAnswerId = correctAnswer
                )
            )
        }
    }

    override fun getAnswerState(): QuizAnswerState? = null

    override fun onAnswersChanged(answers: Map<Int, List<String>>, analyticsTimer: Map<Int, Long>) {
        // no op
    }

    /**
     * Bookmarks are disabled in buildInitialState; calling this throws instead of returning a
     * failed Result.
     */
    override suspend fun toggleBookmark(questionId: Int, bookmarkId: Int): Result<Unit> {
        throw Error("Unsupported operation")
    }

    override fun bindViewModel(
        param: QuizParams,
        presenterId: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ) {
        // Any other params return early and leave viewModel unset, so later reads of it throw.
        if (param !is QuizParams.SlugQuizParams) return
        // Keyed by presenterId, so the same store hands back the same instance for that key.
        viewModel = ViewModelProvider(viewModelStoreOwner)[presenterId, QuizFlashcardViewModel::class.java]
        viewModel.param = param
        // Items are read from the store once per bind and are not refreshed afterwards.
        viewModel.items = testSharedPreference.loadRecapItems()
    }

    override fun getSupplementary(): Timer? = null

    /**
     * Not supported for flashcards; this always throws Error.
     */
    override suspend fun getOutcome(questionId: Int): Outcome {
        throw Error("Unsupported operation")
    }

    override fun getAnswerLabels(): Map<Int, String> = emptyMap()

    /**
     * Null when page falls outside the loaded items.
     */
    override fun getItemId(page: Int): Int? = viewModel.items.getOrNull(page)?.id

    /**
     * Correct and incorrect feedback appears only after a page is submitted.
     */
    override fun getFeedbackVisibility(): AnswerDisplayMode = AnswerDisplayMode.SHOW_ON_SUBMITTED
}
