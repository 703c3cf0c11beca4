/*
 * Holds the quiz widget's display state as refreshable live data, each value starting empty so the
 * card renders blank until the presenter fills it.
 */
package quiz.widget

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import app.util2.RefreshableLiveData

class QuizWidgetViewModel : BaseViewModel() {

    private val quizWidgetModel = RefreshableLiveData<QuizWidgetModel?>(null)

    val streaks = RefreshableLiveData<List<QuizWidgetModel.Streak>>(emptyList())
    val todayQuizText = RefreshableLiveData("")
    val currentStreakText = RefreshableLiveData("")
    val todayScoreText = RefreshableLiveData("")
    val thisYearScoreText = RefreshableLiveData("")
}
