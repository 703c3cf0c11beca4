package app.checkbox

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView

/** The checkbox sheet's presenter: it holds the sheet's view model, which the sheet changes itself. */
class CheckboxListPresenter(coreView: CoreView) : CorePresenter<CheckboxListViewModel>(coreView) {
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): CheckboxListViewModel =
        ViewModelProvider(viewModelStoreOwner)[id, CheckboxListViewModel::class.java]
}
