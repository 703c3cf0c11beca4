/*
 * Feeds the dialog's view model from its param when the presenter is created.
 */
package app.quiz.result

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView

class QuizResultPresenter(coreView: CoreView, private val param: QuizResultParam) :
    CorePresenter<QuizResultViewModel>(coreView) {

    /**
     * Keying by id makes the store owner return the same view model instance for the same id.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner)[id, QuizResultViewModel::class.java]

    override fun onCreate() {
        super.onCreate()

        viewModel.apply {
            badge.postValue(param.badge)
            closeCta.postValue(param.closeCta)
            // cta is null when the param has no next action.
            cta.postValue(param.nextAction?.cta)
            items.postValue(param.items)
        }
    }
}
