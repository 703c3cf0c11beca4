/*
 * Drives a paged list of quiz levels for one subject and opens the quiz the user picks. onStart
 * copies the subject id and year setting into LessonListViewModel, then loadCurrentPage fills the
 * list and sets the previous and next page counters. onReachTop and onReachBottom later move those
 * counters as they load more pages. Every load checks or sets the view model's loading flag, and
 * loadNextData, loadPreviousData and loadQuiz return early while it is true. Selecting a level
 * fetches its detail and stores a fresh widget, then either starts the quiz screen or posts the
 * premium widget event.
 */
package app.subject

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di5.AppInjector as AppComponentHolder
import app.network2.GeneralRepository
import app.quiz.QuizLevelItem
import app.quiz.QuizLevelNone
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.quiz.loader.QuizLoaderBridge
import Be.GetCurrentQuizLevelUseCase
import Be.GetNextQuizLevelPageUseCase
import Be.GetPreviousQuizLevelPageUseCase
import app.response.Result
import app.user.UserRepository
import app.util2.ConsumableValue
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.QuizModel
import com.prirevel.app.ui.take.quiz.QuizParams
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import javax.inject.Inject

class QuizLevelPresenter(
    coreView: CoreView,
    val param: SubjectInfo
) : CorePresenter<LessonListViewModel>(coreView) {

    @Inject lateinit var quizRepository: KmmAwareQuizRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var quizSharedPreference: QuizPreferenceStore
    @Inject lateinit var generalRepository: GeneralRepository
    @Inject lateinit var quizLoaderBridge: QuizLoaderBridge
    @Inject lateinit var getCurrentQuizLevelUseCase: GetCurrentQuizLevelUseCase
    @Inject lateinit var getNextQuizLevelPageUseCase: GetNextQuizLevelPageUseCase
    @Inject lateinit var getPreviousQuizLevelPageUseCase: GetPreviousQuizLevelPageUseCase

    override fun onStart() {
        super.onStart()

        viewModel.subjectId = param.subjectId
        // A null yearId gives -1, and that value is passed as the selected index to every page use
        // case.
        viewModel.selectedIndex = userRepository.getAppSettings().yearId?.toInt() ?: -1

        loadCurrentPage()
    }

    override fun inject() {
        AppComponentHolder.component().injectQuizLevelPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): LessonListViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, LessonListViewModel::class.java)

    fun onLevelSelected(it: QuizLevelItem) =
        loadQuiz(it.slug)

    fun onReachTop() {
        coroutineScope.launchSafely(onError = ::mapError) {
            loadPreviousData()
        }
    }

    /**
     * Reloads from param.currentPage, so both page counters are reset around the original starting
     * page.
     */
    fun refreshLevels() {
        viewModel.subjects.value = emptyList()
        loadCurrentPage()
    }

    /**
     * Unlike refreshLevels, this leaves previousPage unchanged and loads forward from page 1
     * rather than from the starting page.
     */
    fun restartSearch() {
        viewModel.subjects.value = emptyList()
        // Restarting goes back to page 1, so forward paging starts from the first page with an
        // empty list.
        viewModel.nextPage = 1
        // Without this reset, loadNextData would return at once if an earlier load had marked the
        // end.
        viewModel.finished = false

        coroutineScope.launchSafely(onError = ::mapError) {
            loadNextData()
        }
    }

    fun onReachBottom() {
        coroutineScope.launchSafely(onError = ::mapError) {
            loadNextData()
        }
    }

    /**
     * Returns -1 when no level is startable, which includes an empty list.
     */
    fun findSelectedIndex(): Int =
        viewModel.subjects.value
            .indexOfFirst { it is QuizLevelItem && it.isStartable }

    fun hasPreviousPage() =
        viewModel.previousPage >= 1

    private suspend fun loadNextData() {
        // Another forward load is skipped while any load is running or after the last page.
        if (viewModel.finished || viewModel.loading.value == true) return

        viewModel.loading.value = true

        // The current list goes in, and it.items then replaces the whole list.
        getNextQuizLevelPageUseCase(
            viewModel.nextPage,
            viewModel.selectedIndex,
            viewModel.subjectId,
            viewModel.subjects.value
        ).also {
            viewModel.subjects.value = it.items
            // An empty new page marks the end, and forward loads stay stopped until restartSearch
            // clears the flag.
            viewModel.finished = it.isNewItemEmpty
            // Advances only after a page has come back, so the next forward load asks for the
            // following page.
            viewModel.nextPage++
        }

        viewModel.subjects.refresh()
        viewModel.loading.value = false
    }

    private suspend fun loadPreviousData() {
        // Backward loads stop once previousPage falls below 1.
        if (!hasPreviousPage() || viewModel.loading.value == true) return

        viewModel.loading.value = true

        getPreviousQuizLevelPageUseCase(
            viewModel.previousPage,
            viewModel.selectedIndex,
            viewModel.subjectId,
            viewModel.subjects.value
        ).also {
            // The placeholder is prepended only while previousPage is still at least 1; the check runs
            // before the decrement below, so the page that brings previousPage from 1 to 0 still gets
            // it.
            val newItem = if (hasPreviousPage()) listOf(QuizLevelNone) + it else it
            viewModel.subjects.value = newItem
            viewModel.previousPage--
        }

        viewModel.loading.value = false
    }

    private fun loadQuiz(quizSlug: String) {
        // A tap on a level is ignored while any page or quiz load runs.
        if (viewModel.loading.value == true) return

        coroutineScope.launchSafely(onError = ::mapError) {
            val result = requestWithLoading {
                // The "new" type here matches the QuizTypeParams("new") passed when the quiz
                // screen starts.
                quizRepository.getQuizDetail(quizSlug, "new")
                    .also { result ->
                        if (result is Result.Success) {
                            // The widget is requested only after the detail succeeds. Its outcome
                            // does not change result, so a failed widget fetch still lets the quiz
                            // open.
                            quizRepository.getWidget().apply {
                                if (this is Result.Success) {
                                    quizSharedPreference.saveWidget(data)
                                    viewModel.addEvent(ConsumableValue(EVENT_FORCE_UPDATE_WIDGET))
                                }
                            }
                        }
                    }
            }

            when (result) {
                is Result.Success -> {
                    startTakeQuizActivity(quizLoaderBridge.resolveQuiz(result.data.quiz, result.data.hasAnswered))
                }
                is Result.Error -> {
                    // A 400 response shows the premium widget with the server's message
                    if (result.code == 400) {
                        viewModel.addEvent(ConsumableValue(EVENT_PREMIUM_WIDGET))
                        // A missing throwable or message leaves an empty string.
                        viewModel.errorMessage = result.throwable?.message.orEmpty()
                    } else {
                        // Any other error code takes the general error path.
                        onError(result)
                    }
                }
            }
        }
    }

    /**
     * The cast means context must be an Activity, or a ClassCastException is thrown. 100 is the
     * request code the result returns under.
     */
    private fun startTakeQuizActivity(quizModel: QuizModel) {
        (context as Activity).startActivityForResult(
            TakeQuizActivity.createQuizIntent(context, quizModel, quizSharedPreference, QuizParams.QuizTypeParams("new")),
            100
        )
    }

    private fun loadCurrentPage() {
        coroutineScope.launchSafely(onError = ::mapError) {
            // This path sets loading without checking it first, so it can overlap a page load that
            // is already running.
            viewModel.loading.value = true

            val currentLevels = getCurrentQuizLevelUseCase(
                param.currentPage,
                viewModel.selectedIndex,
                viewModel.subjectId
            )

            // The pages start two apart from the current one. For example, with currentPage 5, the
            // next backward load asks for page 3 and the next forward load asks for page 7.
            viewModel.previousPage = param.currentPage - 2
            viewModel.nextPage = param.currentPage + 2
            viewModel.subjects.value = currentLevels.quizLevels
            viewModel.addEvent(ConsumableValue(EVENT_AUTO_SCROLL))

            viewModel.loading.value = false
        }
    }

    /**
     * A missing widget or lives value gives false, since null is not equal to 0, so only
     * non-premium users with a stored total of exactly 0 count as having no lives.
     */
    fun hasNoLives(): Boolean {
        return !userRepository.getAppSettings().isPremium
                && quizSharedPreference.getWidget()?.lives?.total == 0
    }

    /**
     * Event names passed to viewModel.addEvent, each wrapped in a ConsumableValue.
     */
    companion object {
        const val EVENT_PREMIUM_WIDGET = "EVENT_PREMIUM_WIDGET"
        const val EVENT_AUTO_SCROLL = "EVENT_AUTO_SCROLL"
        const val EVENT_FORCE_UPDATE_WIDGET = "EVENT_FORCE_UPDATE_WIDGET"
    }
}
