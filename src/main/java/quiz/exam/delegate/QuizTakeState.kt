/*
 * A view model holding one quiz and its type params; both must be set before being read.
 */
package quiz.exam.delegate

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.QuizModel
import com.prirevel.app.ui.take.quiz.QuizParams

class QuizTakeState: BaseViewModel() {
    lateinit var quizModel: QuizModel
    lateinit var param: QuizParams.QuizTypeParams
}
