/*
 * Holds the loader's request parameters and the loaded quiz as live data that starts at null,
 * whose reference only this class can reassign.
 */
package app.quiz.loader

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.QuizModel

class QuizLoaderViewModel : BaseViewModel() {
    var slug: String? = null
    var action: String? = null
    var quizType: String? = null

    var quizLiveData = RefreshableLiveData<QuizModel?>(null)
        private set
}
