/*
 * Holds the flashcard screen state: quiz fields filled by the presenter, the current card index,
 * answers keyed by question id, and a finish event stream, plus two values derived from them.
 */
package ui.flashcard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.flashcard.FlashCardData
import com.prirevel.app.core.architecture.BaseViewModel
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow

class TakeFlashcardViewModel : BaseViewModel() {
    var slug = ""
    val questions = RefreshableLiveData(listOf<FlashCardData>())
    val subjectName = RefreshableLiveData("")
    val subjectIcon = RefreshableLiveData("")
    val currentIndex = RefreshableLiveData(0)
    val title = RefreshableLiveData("")
    val topic = RefreshableLiveData("")
    var topicCode = ""
    /**
     * True once currentIndex is past the last question: with three questions lastIndex is 2, so
     * index 3 gives true, and an empty list gives true at index 0.
     */
    val hasNextQuestion = DerivedLiveData(questions, currentIndex) {
        currentIndex.value > questions.value.lastIndex
    }
    var answers = mutableStateMapOf<Int, FlashCardData.AnswerResult>()
    var isLoading by mutableStateOf(false,)
    var nextActiveRecall by mutableStateOf<String?>(null)
    val finishEvents = MutableSharedFlow<Unit>()

    fun isRecapAvailable(): Boolean {
        // Recap is offered only when no next recall is set and the loading flag is off.
        return nextActiveRecall == null && !isLoading
    }
}
