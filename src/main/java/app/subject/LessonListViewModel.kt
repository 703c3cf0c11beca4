/*
 * Keeps the lesson list screen state: the loaded levels, the selection, the subject and the
 * paging. selectedIndex and subjectId start at -1, and both page counters start at 1.
 */
package app.subject

import app.quiz.QuizLevel
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class LessonListViewModel : BaseViewModel() {
    val subjects = RefreshableLiveData<List<QuizLevel>>(emptyList())
    var finished = false
    var selectedIndex = -1
    var subjectId = -1
    var previousPage = 1
    var nextPage = 1
    var errorMessage = ""
}
