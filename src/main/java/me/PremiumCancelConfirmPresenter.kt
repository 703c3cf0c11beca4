/*
 * Drives a subscription cancel-confirmation screen, keeping all screen state in
 * PremiumCancelConfirmViewModel. bindCancellationOptions copies the reason and one offer block
 * from the incoming param into the view model, and onStart loads the customer state into
 * subscriptionInfo. setSelectedIndex records the user's choice. onCancelClicked then reads the
 * subscribed flag and that index to either send a cancel request or leave for the main screen.
 * inject must fill the repository fields before any of these calls reach them.
 */
package me

import app.util2.launchSafely
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.main.TabParcel
import app.network4.NetworkClientFactory
import app.payment3.PaymentDataSource
import app.user.UserRepository
import app.util2.openUrl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam
import com.prirevel.app.ui.premium_subscription.cancel_confirm.PremiumCancelConfirmActivity
import payment.subscription.SubscriptionStripeCancelRequest
import javax.inject.Inject

class PremiumCancelConfirmPresenter(coreView: CoreView) : CorePresenter<PremiumCancelConfirmViewModel>(coreView) {
    companion object

    @Inject
    internal lateinit var subscribeRepository: PaymentDataSource

    @Inject
    internal lateinit var userRepository: UserRepository

    override fun onStart() {
        super.onStart()
        getCancellationOptions()
    }
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): PremiumCancelConfirmViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, PremiumCancelConfirmViewModel::class.java]
    }

    private fun getCancellationOptions() {
        coroutineScope.launchSafely {
            val response = subscribeRepository.getCustomerState()
            viewModel.subscriptionInfo = response
        }
    }

    /**
     * isDowngraded is always the negation of isFixCancel, so exactly one flag is true. For
     * example, false gives isDowngraded=true and result 1.
     */
    private fun onCancelSubscription(isFixCancel: Boolean,activity: PremiumCancelConfirmActivity) {
        coroutineScope.launchSafely(onError = ::mapError) {
            val data = SubscriptionStripeCancelRequest(
                reasonId = viewModel.reasonId,
                reasonText = viewModel.reasonText,
                isDowngraded = !isFixCancel,
                isFixCancel = isFixCancel
            )
            // The result and finish lines run only after confirmPayment returns; if it throws,
            // they are skipped and onError receives the failure.
            requestWithLoading {
                subscribeRepository.confirmPayment(data)
            }
            if (!isFixCancel) {
                activity.setResult(1)
            } else {
                activity.setResult(2)
            }
            activity.finish()
        }
    }

    fun navigateToMain(activity: AppCompatActivity) {
        // Both branches start a main screen and finish this activity; isFirstLaunch only picks
        // which one.
        if (userRepository.isFirstLaunch()) {
            val intent = MainParentActivity.newIntent(context, MainParentParam())
            activity.startActivity(intent)
            activity.finish()
        } else {
            val intent = MainActivity.createIntent(context, TabParcel())
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Outcomes: subscribed with index 1 downgrades, and any other index fix-cancels. Not
     * subscribed with index 1 goes to main and opens manageUrl, and any other index fix-cancels.
     * The initial index of -1 therefore fix-cancels.
     */
    fun onCancelClicked(activity: PremiumCancelConfirmActivity) {
        if (viewModel.subscribed) {
            if (viewModel.selectedIndex == 1) {
                onCancelSubscription(false,activity)
            } else {
                onCancelSubscription(true,activity)
            }
        } else {
            if (viewModel.selectedIndex == 1) {
                navigateToMain(activity)
                openUrl(activity, viewModel.manageUrl)
            } else {
                onCancelSubscription(true,activity)
            }
        }
    }


    override fun inject() {
        this.also { NetworkClientFactory.instance.createClient().injectPremiumCancelConfirmPresenter(it) }
    }

    fun setSelectedIndex(id: Int) {
        viewModel.selectedIndex = id
    }

    fun bindCancellationOptions(param: PremiumCancelConfirmParam) {
        viewModel.reasonId = param.reasonId
        viewModel.reasonText = param.reasonText

        val link = param.cancellationOptions.whatsappOfferLink
        viewModel.manageUrl = link ?: ""

        // This flag decides both the subscribed value later read by onCancelClicked and which
        // offer block fills the title, description and options. A null block leaves them empty.
        if (param.isDowngradeOptionSelected) {
            viewModel.subscribed = true
            val data = param.cancellationOptions.downgradeOption

            viewModel.offerTitle = data?.title ?: ""
            viewModel.offerDescription = data?.description ?: ""
            viewModel.offerOptions = data?.options ?: listOf()
        } else {
            viewModel.subscribed = false
            val data = param.cancellationOptions.fixCancel
            viewModel.offerTitle = data?.title ?: ""
            viewModel.offerDescription = data?.description ?: ""
            viewModel.offerOptions = data?.options ?: listOf()
        }
    }
}
