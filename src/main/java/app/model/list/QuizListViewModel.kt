/*
 * Holds the screen's quiz items, starting as an empty list.
 */
package app.model.list

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class QuizListViewModel : BaseViewModel() {
    val quizItems = RefreshableLiveData<List<Any>>(emptyList())
}
