/*
 * Holds the quiz panel's four refreshable display models, each starting empty, plus the lives
 * countdown's latest remaining milliseconds written by the presenter's timer.
 */
package quizpanel

import icontext.IconTextViewModel
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class QuizPanelViewModel : BaseViewModel() {

    val experienceDisplay = RefreshableLiveData(IconTextViewModel())
    val goalDisplay = RefreshableLiveData(IconTextViewModel())
    val streakDisplay = RefreshableLiveData(IconTextViewModel())
    val livesDisplay = RefreshableLiveData(IconTextViewModel())

    var remainingMillis = 0L
}
