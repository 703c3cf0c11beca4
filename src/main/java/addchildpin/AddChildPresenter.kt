/*
 * Sends the PIN from the sheet's view model through ParentRepository inside a loading coroutine.
 * On success it shows the server's message in a long snackbar and posts a one-shot event for the
 * view. inject() must fill parentRepository before addChildPin runs. The view model comes from the
 * owner's ViewModelProvider under the given id, so screens using the same owner and id share one
 * PIN.
 */
package addchildpin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.parent.api.ParentRepository
import app.resources2.PdsSnackBar
import app.util2.ConsumableValue
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

/**
 * Links an existing child account to the parent with the child's PIN (POST parent/add-child/pin)
 * and emits SUCCESS_ADD_PIN when the server accepts it.
 */
class AddChildPresenter(coreView: CoreView) : CorePresenter<AddChildPinViewModel>(coreView) {

    @Inject
    lateinit var parentRepository: ParentRepository

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectAddChildPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): AddChildPinViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, AddChildPinViewModel::class.java)

    fun addChildPin() {
        // The PIN is read before the launch, so the request sends the value from the moment of the
        // tap even if the field changes while it loads.
        val pin = viewModel.pinState.value
        // Failures of the launched block go to mapError.
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val response = safeApiCall { parentRepository.addChildPin(pin) }
            PdsSnackBar.make(context, response.message, PdsSnackBar.Duration.LONG).show()
            viewModel.addEvent(ConsumableValue("SUCCESS_ADD_PIN"))
        }
    }
}
