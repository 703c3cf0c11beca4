/*
 * Drives the premium cancellation reason screen. Once started, it loads the cancellation options
 * into the view model. selectReason records the user's choice and checks whether it is the first
 * listed reason, the free-text one. openCancelConfirm turns that state into a
 * PremiumCancelConfirmParam for the confirm screen. Both repositories are field-injected lateinit
 * properties, so inject must have run before onStart or any other method touches them.
 */
package app.premium.cancel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.payment3.PaymentDataSource
import app.main.TabParcel
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam
import com.prirevel.app.ui.premium_subscription.cancel_confirm.PremiumCancelConfirmActivity
import com.prirevel.app.ui.premium_subscription.cancel_reason.PremiumCancelReasonActivity
import me.PremiumCancelConfirmParam
import javax.inject.Inject

class PremiumCancelReasonPresenter(coreView: CoreView,) :
    CorePresenter<PremiumCancelReasonViewModel>(coreView) {
    @Inject
    lateinit var subscribeRepository: PaymentDataSource
    @Inject
    lateinit var userRepository: UserRepository
    override fun onStart() {
        super.onStart()
        loadCancellationOptions()
    }

    override fun inject() {
        NetworkClientFactory.createClient().injectPremiumCancelReasonPresenter(this)
    }

    /**
     * The view model is fetched by key id, so the same owner and id give back the same instance.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner).get(id, PremiumCancelReasonViewModel::class.java)

    private fun loadCancellationOptions() {
        coroutineScope.safeLaunchWithLoading {
            viewModel.cancellationOptions = subscribeRepository.getCustomerState()
        }
    }


    /**
     * Both branches finish the current activity after starting the destination, so the user does
     * not come back to this screen.
     */
    fun navigateToHome(activity: AppCompatActivity) {
        if (userRepository.isFirstLaunch()) {
            activity.startActivity(
                MainParentActivity.newIntent(
                    context,
                    MainParentParam()
                )
            )
            activity.finish()
        } else {
            activity.startActivity(MainActivity.createIntent(context, TabParcel()))
            activity.finish()
        }
    }

    fun openCancelConfirm(activity: PremiumCancelReasonActivity) {
        // -1 is the view model's "nothing selected" value. With no choice made, or options not
        // loaded yet, nothing is launched.
        if (viewModel.selectedReasonId == -1) return
        val data = viewModel.cancellationOptions ?: return
        // Reason ids 1 and 2 mark a downgrade. A non-special reason that is missing from the list
        // gets an empty reasonText.
        val param = PremiumCancelConfirmParam(
            cancellationOptions = data,
            isDowngradeOptionSelected = SPECIFIC_REASON_IDS.contains(viewModel.selectedReasonId),
            reasonId = viewModel.selectedReasonId,
            reasonText = if (viewModel.isSpecialReasonSelected) {
                viewModel.otherReason
            } else {
                data.reasons?.firstOrNull { it.id == viewModel.selectedReasonId }?.name ?: ""
            }
        )
        activity.resultLauncher.launch(PremiumCancelConfirmActivity.createIntent(context, param))
    }

    fun selectReason(id: Int) {
        viewModel.selectedReasonId = id
        // Example: reasons with ids 5, 1, 2. selectReason(5) marks the special reason, so confirm
        // is enabled only if otherReason is already non-empty. selectReason(1) enables confirm,
        // and openCancelConfirm then flags a downgrade.
        viewModel.isSpecialReasonSelected = viewModel.cancellationOptions?.reasons?.firstOrNull()?.id ==
                id
        viewModel.isConfirmEnabled =
            !viewModel.isSpecialReasonSelected || (viewModel.isSpecialReasonSelected && viewModel.otherReason.isNotEmpty())
    }

    companion object {
        private val SPECIFIC_REASON_IDS = setOf(1, 2)
    }
}
