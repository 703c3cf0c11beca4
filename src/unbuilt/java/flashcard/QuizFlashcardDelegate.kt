package flashcard

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.flashcard.FlashCardData
import app.icon.IconSource.Badge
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
import app.resources2.StringIds
import app.service.test.QuizStateStore
import app.service.test.TestRepository
import app.ui.parseColorOrNull
import com.prirevel.app.model.flascard.practice.post.FlashcardPracticePostRequest
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import com.prirevel.app.ui.take.quiz.QuizParams
import quiz.radiobox.AnswerConverter

/**
 * Flashcard recap quiz. Questions come from recap items loaded from QuizStateStore, and submit
 * posts whether each card was answered correctly rather than the raw answers.
 */
internal class QuizFlashcardDelegate(
    private val testRepository: TestRepository,
    private val testSharedPreference: QuizStateStore,
    private val answerProcessor: AnswerConverter,
    private val resourceService: ResourceProvider,
) : QuizPageDelegate {

    /**
     * Set only by bindViewModel when given SlugQuizParams. With any other params it stays unset,
     * and every member that reads it then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: QuizFlashcardViewModel

    override fun buildInitialState(): QuizSettings =
        QuizSettings(
            startQuizSetting = false,
            blockSubmitBeforeAnswer = false,
            hidePagination = false,
            questionAttachmentLabel = false,
            allowBookmark = false,
            allMultipleChoiceQuizHeader = resourceService.getString2(StringIds.CTA_SUBMIT),
            allLongformQuizHeader = resourceService.getString2(StringIds.CTA_SUBMIT),
            finalSubmitButton = resourceService.getString2(StringIds.CTA_FINAL_SUBMIT),
            zoomEnabled = false,
        )

    override fun buildHeaderState(): QuizInfo {
        val icon = viewModel.param.icon
        val subject = viewModel.param.subjectTitle
        val title = viewModel.param.title
        val desc = viewModel.param.desc

        return QuizInfo(
            iconUrl = icon,
            subject = subject,
            title =  title,
            desc = desc,
            registered = null,
            isIntroExist = false
        )
    }

    override suspend fun onSubmit(
        context: Context,
        answerList: Map<String, List<String>>,
        timeMap: Map<String, String>
    ): QuizResultAction {
        // Keys are id strings so they match answerList keys; a duplicate id keeps the last item
        // and its index.
        val itemMap = mutableMapOf<String, FlashcardRecapItemModel>()
        val itemIndexMap = mutableMapOf<String, Int>()
        viewModel.items.forEachIndexed { index, item ->
            itemMap[item.id.toString()] = item
            itemIndexMap[item.id.toString()] = index
        }

        val answers = answerList.map {
            // Choices are numbered from 1 (see buildQuestionItems), so the answer number minus 1
            // is the list index. An unparseable answer gives index -2, which getOrNull turns into
            // incorrect.
            val correctAnswer = answerProcessor.parseAnswer(it.value) ?: -1
            val index = correctAnswer - 1

            // Throws NumberFormatException if an answer key is not a numeric id.
            val questionId = it.key.toInt()
            val isCorrect = itemMap[it.key]?.answers?.getOrNull(index)?.correct ?: false
            // -1 marks an answer whose id is not among the bound items.
            val itemIndex = itemIndexMap[it.key] ?: -1
            FlashcardPracticePostRequest.Answer(
                flashcardId = questionId,
                correct = isCorrect,
                index = itemIndex
            )
        }

        val request = FlashcardPracticePostRequest(
            slug = viewModel.param.slug,
            topicCode = viewModel.param.topicCode,
            answers = answers
        )
        val response = testRepository.postFlashCardRecap(request)

        val list = mutableListOf<ResultItem>().apply {
            add(BadgeItem(Badge(DrawableIds.BADGE_ICON)))
            add(TextItem(resourceService.getString2(StringIds.RECAP_TITLE)))
            add(SpacerItem(16))
            add(StatusItem(
                title = response.strength,
                iconTint = response.color?.parseColorOrNull(),
            ))
            add(SpacerItem(16))
            // The coin row is added only when the response carries a coin value.
            response.coin?.let {
                add(
                    ChangesItem(listOf(
                        QuizResultViewModel.QuizChange(
                            resIdIcon = DrawableIds.COIN_ICON,
                            score = it
                    )))
                )
            }
        }

        val resultParams = QuizResultParam(
            title = null,
            buttonText = resourceService.getString2(StringIds.CLOSE_CTA),
            subtitle = null,
            items = list
        )
        return QuizResultAction.ShowResultParamAction(resultParams)
    }

    override fun getQuizTitle(): String = viewModel.param.slug

    override fun buildQuestionItems(): List<QuizQuestion> {
        return viewModel.items.map { item ->
            val id = item.id
            val question = QuizQuestion.QuestionContent.ResourceContent(
                data = FlashCardData.FaceData(
                    content = item.content.caption,
                    image = item.content.image
                )
            )
            // 1-based to match the minus 1 in onSubmit. For example, answers [wrong, right, wrong]
            // give 2, and a card with no correct answer gives 0.
            val correctAnswer = item.answers.indexOfFirst { it.correct } + 1
            val choices = item.answers.map {
                QuizQuestion.QuestionContent.ResourceContent(
                    data = FlashCardData.FaceData(
                        content = it.content.caption,
                        image = it.content.image
                    )
                )
            }
            QuizQuestion(
                id = id,
                question = question,
                form = QuizQuestion.AnswerForm.ChoiceForm(
                    choices = choices,
                    correctAnswer = correctAnswer
                )
            )
        }
    }

    override fun getAnswerState(): QuizAnswerState? = null

    override fun onAnswersChanged(answers: Map<Int, List<String>>, analyticsTimer: Map<Int, Long>) {
        // no op
    }

    /**
     * Bookmarks are turned off in buildInitialState, and this always throws.
     */
    override suspend fun toggleBookmark(questionId: Int, bookmarkId: Int): Result<Unit> {
        throw Error("Unsupported operation")
    }

    override fun bindViewModel(
        param: QuizParams,
        presenterId: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ) {
        if (param !is QuizParams.SlugQuizParams) return
        // Keyed by presenterId, so rebinding on the same owner reuses the instance; param and
        // items are overwritten from the store each time.
        viewModel = ViewModelProvider(viewModelStoreOwner)[presenterId, QuizFlashcardViewModel::class.java]
        viewModel.param = param
        viewModel.items = testSharedPreference.loadRecapItems()
    }

    override fun getSupplementary(): Timer? = null

    override suspend fun getOutcome(questionId: Int): Outcome {
        throw Error("Unsupported operation")
    }

    override fun getAnswerLabels(): Map<Int, String> = emptyMap()

    /**
     * Pages map one-to-one to items; an out-of-range page gives null.
     */
    override fun getItemId(page: Int): Int? = viewModel.items.getOrNull(page)?.id

    override fun getFeedbackVisibility(): AnswerDisplayMode = AnswerDisplayMode.SHOW_ON_SUBMITTED
}
