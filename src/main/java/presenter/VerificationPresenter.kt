/*
 * Presents the verification screen. injectDependencies gives this presenter to a client built by
 * NetworkClientFactory, and createViewModel fetches a VerificationViewModel from the given
 * ViewModelStoreOwner.
 */
package presenter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import app.network4.NetworkClientFactory

class VerificationPresenter(coreView: CoreView) : CorePresenter<VerificationViewModel>(coreView) {
    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectPremiumSubscriptionLoaderPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): VerificationViewModel {
        // ViewModelProvider returns the instance already stored under this id, so calls with the
        // same owner and id share one view model.
        return ViewModelProvider(viewModelStoreOwner).get(id, VerificationViewModel::class.java)
    }
}
