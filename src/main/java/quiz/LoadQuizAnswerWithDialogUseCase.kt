package quiz

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.network5.getOrThrow
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.quiz.loader.QuizLoaderBridge
import com.prirevel.app.ui.take.quiz.QuizParams
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a quiz by slug, with its earlier answers when there are any, and opens it in
 * TakeQuizActivity; with isShowDialog the user confirms dialogMessage first. A failed load is
 * thrown to the caller's error handler.
 */
class LoadQuizAnswerWithDialogUseCase @Inject constructor(
    private val quizRepository: KmmAwareQuizRepository,
    private val quizSharedPreference: QuizPreferenceStore,
    private val quizLoaderBridge: QuizLoaderBridge,
) {

    suspend operator fun invoke(
        context: Context,
        slug: String,
        quizType: String? = null,
        dialogMessage: String? = null,
        isShowDialog: Boolean = false,
        requestCode: Int? = null,
    ) {
        val detail = withContext(Dispatchers.IO) {
            quizRepository.getQuizDetail(slug, quizType, null)
        }.getOrThrow()
        val quiz = quizLoaderBridge.resolveQuiz(detail.quiz, detail.hasAnswered)
        val activity = context as FragmentActivity

        val startQuiz = {
            val intent = TakeQuizActivity.createQuizIntent(
                context,
                quiz,
                quizSharedPreference,
                QuizParams.QuizTypeParams(quizType)
            )
            // With a request code the caller gets the quiz result back.
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
        val openQuiz = {
            TakeQuizActivity.openQuiz(context, activity.supportFragmentManager, quiz, quizSharedPreference, startQuiz)
        }

        if (isShowDialog) {
            AlertDialog.Builder(context)
                .setMessage(dialogMessage)
                .setPositiveButton(android.R.string.ok) { _, _ -> openQuiz() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            openQuiz()
        }
    }
}
