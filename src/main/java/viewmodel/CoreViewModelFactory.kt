/*
 * Presenter whose createViewModel asks ViewModelProvider for a CoreViewModel stored under id in
 * the given owner. It reuses an existing instance with that key or creates a new one.
 */
package viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView

class CoreViewModelFactory(coreView: CoreView) : CorePresenter<CoreViewModel>(coreView) {
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): CoreViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, CoreViewModel::class.java]
    }
}
