/*
 * Drives a flashcard practice screen: on start it copies the quiz last saved in QuizStateStore
 * into TakeFlashcardViewModel, and later actions read those fields back. onFinish may post the
 * per-card results before emitting a finish event. openQuickRecap fetches recap items, stores
 * them, opens the recap quiz screen and closes this one with RESULT_OK. The injected lateinit
 * fields must be set by inject before onStart or any action uses them.
 */
package ui.flashcard

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.flashcard.FlashCardData
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.flascard.practice.post.FlashcardPracticePostRequest
import com.prirevel.app.ui.take.quiz.QuizParams
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import app.util2.launchSafely
import app.di5.AppInjector
import app.service.test.QuizStateStore
import app.service.test.TestRepository
import app.resources2.StringIds
import javax.inject.Inject

class TakeFlashcardPresenter(coreView: CoreView) : CorePresenter<TakeFlashcardViewModel>(coreView) {
    @Inject
    lateinit var testRepository: TestRepository
    @Inject
    lateinit var testSharedPreference: QuizStateStore

    override fun onStart() {
        super.onStart()
        bindModel()
    }

    /**
     * Builds one answer per loaded question, in list order, and marks it correct only when the map
     * holds OK for that question id, so ids missing from the map count as wrong. For question ids
     * 7 and 9 with answers {7 to OK}, the result is (7, true, 0) and (9, false, 1).
     */
    private fun buildPracticeRequest(answers: Map<Int, FlashCardData.AnswerResult>): FlashcardPracticePostRequest {
        val questions = viewModel.questions.value.mapIndexed { index, question ->
            FlashcardPracticePostRequest.Answer(
                questionId = question.id,
                correct = answers[question.id] == FlashCardData.AnswerResult.OK,
                qIndex = index,
            )
        }
        return FlashcardPracticePostRequest(
            slug = viewModel.slug,
            topic = viewModel.topicCode,
            answer = questions,
        )
    }

    private fun bindModel() {
        // Every field below comes from the stored quiz, and this runs on each start, so earlier
        // edits to these fields are overwritten.
        val flashcards = testSharedPreference.loadTempQuiz()
        viewModel.run {
            slug = flashcards.slug
            subjectIcon.value = flashcards.subjectIcon
            subjectName.value = flashcards.subjectName
            title.value = flashcards.title
            // The topic is shown through a format string, while the raw code is kept separately
            // for requests, with null becoming an empty string.
            topic.value = context.resources.getString(StringIds.topic_format, flashcards.topic)
            topicCode = flashcards.topicCode.orEmpty()
            questions.value = flashcards.questions.map { question ->
                FlashCardData(
                    id = question.questionId,
                    front = FlashCardData.FaceData(
                        contentText = question.front.caption,
                        contentImageUrl = question.front.image,
                    ),
                    back = FlashCardData.FaceData(
                        contentText = question.back.caption,
                        contentImageUrl = question.back.image,
                    ),
                )
            }
            nextActiveRecall = flashcards.nextActiveRecall
            // Clearing answers makes each start begin with no recorded results.
            answers.clear()
        }
    }

    override fun inject() {
        AppInjector.component().injectTakeFlashcardPresenter(this,)
    }

    fun setLoading() {
        viewModel.isLoading = true
    }

    // Submits the practice result only when flagged, then always signals that the session is finished.
    fun onFinish(map: Map<Int, FlashCardData.AnswerResult>,) {
        coroutineScope.launchSafely(onError = ::mapError) {
            if (viewModel.isLoading) {
                requestWithLoading { testRepository.postFlashCardPractice(buildPracticeRequest(map,),) }
            }
            // With no active collector, this unbuffered MutableSharedFlow drops the emission and
            // returns, so the view must already be collecting.
            viewModel.finishEvents.emit(Unit,)
        }
    }

    fun updateProgress(index: Int) {
        viewModel.currentIndex.value = index
    }

    fun openQuickRecap() {
        coroutineScope.launchSafely(onError = ::mapError) {
            val quiz = testRepository.getFlashCardRecap(viewModel.slug,)
            // The recap items are saved before the intent is built, and the store itself is also
            // handed to the recap screen.
            testSharedPreference.saveRecapItems(quiz,)
            context.startActivity(
                TakeQuizActivity.createRecapIntent(
                    context,
                    quiz,
                    testSharedPreference,
                    QuizParams.SlugQuizParams(
                        slug = viewModel.slug,
                        topicCode = viewModel.topicCode,
                        icon = viewModel.subjectIcon.value,
                        subjectTitle = viewModel.subjectName.value,
                        title = viewModel.title.value,
                        desc = viewModel.topic.value,
                    )
                )
            )
            (context as? Activity)?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Keyed by id, so the same owner and id return the same view model instance.
     */
    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): TakeFlashcardViewModel { return ViewModelProvider(viewModelStoreOwner,).get(id, TakeFlashcardViewModel::class.java,) }
}
