/*
 * Holds the params and recap items; both are lateinit and stay unset until the delegate's
 * bindViewModel fills them.
 */
package flashcard

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import com.prirevel.app.ui.take.quiz.QuizParams

class QuizFlashcardViewModel : BaseViewModel() {
    lateinit var param: QuizParams.SlugQuizParams
    lateinit var items: List<FlashcardRecapItemModel>
}
