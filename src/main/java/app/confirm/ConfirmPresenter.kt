/*
 * Passes dialog params from the fragment into its view model.
 */
package app.confirm

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView

class ConfirmPresenter(coreView: CoreView) : CorePresenter<ConfirmViewModel>(coreView) {

    /**
     * The view model is keyed by id in the owner's store, so the same id returns the same
     * instance.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner).get(id, ConfirmViewModel::class.java)

    fun setParam(param: ConfirmParams?) {
        viewModel.paramData.value = param
    }
}
