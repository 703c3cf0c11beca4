/*
 * Presenter for the quiz widget. Once its view attaches, it reads the stored widget snapshot from
 * preferences and turns it into display strings on the view model. When no snapshot is stored
 * nothing is set, so the view model keeps its empty defaults.
 */
package quiz.widget

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import app.di5.AppInjector as Injector
import app.quiz.data.QuizPreferenceStore
import app.resources2.PluralsRes
import javax.inject.Inject

class QuizWidgetPresenter(coreView: CoreView) : CorePresenter<QuizWidgetViewModel>(coreView) {

    @Inject
    lateinit var quizSharedPreference: QuizPreferenceStore

    override fun inject() {
        super.inject()
        Injector.component().injectQuizWidgetGoalPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): QuizWidgetViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, QuizWidgetViewModel::class.java]
    }

    override fun onViewAttached() {
        super.onViewAttached()
        quizSharedPreference.getWidget()?.let { widget ->
            viewModel.streaks.value = widget.streaks
            // Progress is shown as done over target, so a todayQuiz of 2 with a goalTarget of 5
            // gives "2/5".
            viewModel.todayQuizText.value =
                widget.userGoal.todayQuiz.toString() + "/" + widget.userGoal.goalTarget
            // currentStreak is both the plural selector and the format argument, so a value of 1
            // picks the singular form and shows 1.
            viewModel.currentStreakText.value = context.resources.getQuantityString(
                PluralsRes.streakDays,
                widget.userGoal.currentStreak,
                widget.userGoal.currentStreak
            )
            viewModel.todayScoreText.value = widget.userGoal.todayScore.toString()
            viewModel.thisYearScoreText.value = widget.userGoal.thisYearScore.toString()
        }
    }
}
