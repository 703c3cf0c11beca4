package app.quiz.result

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView

class QuizResultPresenter(coreView: CoreView, private val param: QuizResultParam) :
    CorePresenter<QuizResultViewModel>(coreView) {

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner)[id, QuizResultViewModel::class.java]

    /**
     * Copies the param into the view model once the view exists. cta stays null when there is no
     * next action.
     */
    override fun onViewReady() {
        super.onViewReady()

        viewModel.apply {
            badge.p(param.badge)
            closeCta.p(param.closeCta)
            cta.p(param.nextAction?.cta)
            items.p(param.items)
        }
    }
}
