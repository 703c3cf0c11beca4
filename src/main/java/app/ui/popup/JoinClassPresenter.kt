package app.ui.popup

import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView

/**
 * The presenter of the join-class popup's [PopUpViewModel], which injection.PresenterInjector
 * injects. No screen of this build opens the popup.
 */
class JoinClassPresenter(coreView: CoreView) : CorePresenter<PopUpViewModel>(coreView) {
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): PopUpViewModel = PopUpViewModel()
}
