/*
 * Drives the quiz loader screen: initialize saves the slug, action and quiz type in the view
 * model, then a coroutine fetches the quiz detail from the repository through requestWithLoading.
 * On success the resolved quiz is published to the view model's live data; on error a 401 goes to
 * the activity host, and any other error posts a finish-activity event. Dependencies are
 * field-injected in inject, so they must be set before initialize runs.
 */
package app.quiz.loader

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.host.ActivityHost
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.response.Result
import app.response.SimpleMessage
import app.user.UserRepository
import app.util2.ConsumableValue
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.quiz.detail.QuizDetailResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

class QuizLoaderPresenter(
    coreView: CoreView
) : CorePresenter<QuizLoaderViewModel>(coreView) {

    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository

    @Inject
    lateinit var quizTracker: UserRepository

    @Inject
    lateinit var applicationContract: ActivityHost

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var quizSharedPreference: QuizPreferenceStore

    @Inject
    lateinit var quizLoaderBridge: QuizLoaderBridge

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectQuizLoaderPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): QuizLoaderViewModel {
        // The id keys the ViewModel in the owner's store, so asking again with the same id returns
        // the same instance across configuration changes.
        return ViewModelProvider(viewModelStoreOwner).get(id, QuizLoaderViewModel::class.java)
    }

    /**
     * Stores the quiz arguments in the view model and starts loading the quiz.
     */
    fun initialize(slug: String, action: String?, quizType: String?) {
        // These fields are stored before loading because doLoadQuiz reads them back from the view
        // model.
        viewModel.slug = slug
        viewModel.action = action
        viewModel.quizType = quizType
        loadQuiz()
    }

    private fun loadQuiz() {
        coroutineScope.launch { doLoadQuiz() }
    }

    private suspend fun doLoadQuiz() {
        // Without a slug nothing is requested and the view model stays unchanged.
        val quizId = viewModel.slug ?: return
        when (val response = requestWithLoading {
            quizRepository.getQuizDetail(
                quizId,
                viewModel.quizType,
                viewModel.action
            )
        }) {
            is Result.Success -> showQuiz(response.data)
            is Result.Error -> showError(response.error)
        }
    }

    // A 401 is handed to the application contract; any other error closes the screen.
    private fun showError(error: SimpleMessage?) {
        // A null error has no code, so it takes the finish branch.
        if (error?.getCode() == 401) {
            applicationContract.release()
        } else {
            viewModel.addEvent(ConsumableValue("FINISH_ACTIVITY"))
        }
    }

    private fun showQuiz(data: QuizDetailResponse) {
        viewModel.quizLiveData.value = quizLoaderBridge.resolveQuiz(data.quiz, data.hasAnswered)
    }

    companion object
}
