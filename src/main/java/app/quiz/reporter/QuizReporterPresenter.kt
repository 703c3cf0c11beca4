/*
 * Lets the user report a quiz question. On create it loads six localized option labels into the
 * view model. postReport then sends the chosen options and the typed comment as feedback. The
 * request combines the dialog's title, quiz id and question id with the options as a JSON array.
 * The server's message is shown in a snackbar, and a submitted event is emitted only on success.
 */
package app.quiz.reporter

import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.response.Result
import app.util2.ConsumableValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.general.FeedbackPostRequestModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class QuizReporterPresenter(coreView: CoreView, private val dialogParams: QuizQuestionParam) : CorePresenter<QuizReporterViewModel>(coreView) {

    /**
     * Set by inject(). Reading it before that throws UninitializedPropertyAccessException, so
     * doPostFeedback relies on injection having run first.
     */
    @Inject
    lateinit var generalRepository: GeneralRepository

    private suspend fun doPostFeedback(selectedOption: List<String>) {
        val title = dialogParams.title
        val quizId = dialogParams.quizId
        val questionId = dialogParams.questionId
        // Serializes the list as a JSON array string: listOf("Typo", "Wrong answer") becomes
        // ["Typo","Wrong answer"], and an empty list gives [].
        val selectedOptionRaw = Gson().toJson(selectedOption)
        // Reads whatever comment the view model holds at the moment of sending.
        val comment = viewModel.comment.value

        val model = FeedbackPostRequestModel(title, quizId, questionId, selectedOptionRaw, comment)
        // Branches on the Result returned by safeApiCall, with Success and Error each handled.
        when(val response = safeApiCall { generalRepository.postFeedback(model) }){
            is Result.Success -> {
                PdsSnackBar.create(context, response.data.message, PdsSnackBar.Duration.SHORT).show2()
                // The event is sent only on success, so after an error the user sees just the
                // snackbar.
                viewModel.addEvent(ConsumableValue("EVENT_REPORTER_SUBMITTED"))
            }

            is Result.Error -> {
                // error may be null, in which case a null message reaches the snackbar.
                PdsSnackBar.create(context, response.error?.message, PdsSnackBar.Duration.SHORT).show2()
            }
        }
    }

    override fun onCreate() = fillOptions()

    private fun fillOptions() {
        context.resources.let {
            // Replaces the list with six labels read from string resources, in order from option 1
            // to option 6.
            viewModel.selectedOptions.value = listOf(
                it.getString(StringIds.quiz_report_option_1),
                it.getString(StringIds.quiz_report_option_2),
                it.getString(StringIds.quiz_report_option_3),
                it.getString(StringIds.quiz_report_option_4),
                it.getString(StringIds.quiz_report_option_5),
                it.getString(StringIds.quiz_report_option_6),
            )
        }
    }

    // Member injection through the app component
    override fun inject() {
        NetworkClientFactory.instance.createClient().injectQuizDialogReporterPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): QuizReporterViewModel {
        // Keyed by id, so callers passing the same id and owner get the same view model instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, QuizReporterViewModel::class.java)
    }

    fun postReport(selectedOption: List<String>) {
        // Runs the suspending request in the presenter's coroutine scope, so UI code can call this
        // without blocking.
        coroutineScope.launch {
            doPostFeedback(selectedOption)
        }
    }

    companion object
}
