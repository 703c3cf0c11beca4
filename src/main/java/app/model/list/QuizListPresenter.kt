/*
 * Loads the quiz list for one date and opens a chosen quiz. Injection must finish before loadData
 * runs. loadData fetches the daily quiz for param.date, maps each answered entry through
 * quizLoaderBridge and stores the result in the view model's quizItems. openQuiz hands control to
 * TakeQuizActivity, which may call back into startQuizActivity to build and launch the quiz
 * intent.
 */
package app.model.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.quiz.loader.QuizLoaderBridge
import app.user.UserRepository
import app.preference.UserSharedPreference
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.quiz.daily.DailyQuizResponse
import com.prirevel.app.ui.take.quiz.QuizParams
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import javax.inject.Inject

class QuizListPresenter(
    coreView: CoreView,
    val param: QuizListArgs
) : CorePresenter<QuizListViewModel>(coreView) {

    override fun injectDependencies() {
        super.injectDependencies()
        NetworkClientFactory.instance.createClient().injectQuizListPresenter(this)
    }

    @Inject
    lateinit var errorReporter: GeneralRepository
    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository
    @Inject
    lateinit var analytics: UserRepository
    @Inject
    lateinit var quizSharedPreference: QuizPreferenceStore
    @Inject
    lateinit var userSharedPreference: UserSharedPreference
    @Inject
    lateinit var quizLoaderBridge: QuizLoaderBridge

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): QuizListViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, QuizListViewModel::class.java)

    override fun mapError(error: Throwable) {
        handleThrowable(error)
    }

    fun loadData() {
        // mapError is passed as onError. If the request throws, the assignment below is never
        // reached, so quizItems keeps its previous value.
        coroutineScope.launchSafely(onError = this::mapError) {
            val dailyQuiz: DailyQuizResponse = requestWithLoading {
                quizRepository.getDailyQuiz(param.date)
            }

            // Only entries in hasAnswered become items, so an empty hasAnswered gives an empty
            // list.
            viewModel.quizItems.value = dailyQuiz.hasAnswered.map { quizAnswered ->
                quizLoaderBridge.toQuizModel(quizAnswered)
            }
        }
    }

    fun openQuiz(
        context: Context,
        fragmentManager: FragmentManager,
        item: QuizModel
    ) {
        // The last argument is a callback that starts the quiz screen. TakeQuizActivity.openQuiz
        // decides whether and when it runs.
        TakeQuizActivity.openQuiz(context, fragmentManager, item, quizSharedPreference, {
            startQuizActivity(context, item)
        })
    }

    private fun startQuizActivity(context: Context, item: QuizModel) {
        val intent: Intent = TakeQuizActivity.createQuizIntent(
            context = context,
            it = item,
            quizSharedPreference = quizSharedPreference,
            param = QuizParams.QuizTypeParams()
        )

        // startActivityForResult exists only on Activity. Any other Context starts the intent
        // without a request code, and no result comes back.
        if (context is Activity) {
            context.startActivityForResult(intent, REQUEST_ARTICLE_CODE)
        } else context.startActivity(intent)
    }

    companion object {
        private const val REQUEST_ARTICLE_CODE = 13412
    }
}
