/*
 * Loads the user's payment info and payment history and pushes both into PaymentHistoryViewModel
 * for the payment history screen. reload is the entry point: it bumps the reload counter, posts
 * whether the user has premium access, then starts one coroutine for payment info and one for
 * history, without waiting for either. Info responses are split into plan, date, subscription
 * status and card fields. History results go through PaymentHistoryMapper, and a completion event
 * is queued after each history attempt. Every dependency is a lateinit injected field, so inject
 * must run before any of them is used.
 */
package app.premium

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import analytics.AnalyticsUtils as AnalyticsTracker
import app.util2.ConsumableValue
import app.network4.NetworkClientFactory
import app.payment.api.PaymentRepository
import app.payment3.PaymentHandler
import app.payment2.PaymentCardViewModel
import app.preference.UserSharedPreference
import app.resources.ResourceProvider
import app.response.Result
import app.subscription.SubscriptionStatus
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.payment.PaymentInfoResponse
import com.prirevel.app.ui.payment.history.PaymentHistoryFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaymentHistoryPresenter(
    view: CoreView,
    private val fragment: PaymentHistoryFragment
) : CorePresenter<PaymentHistoryViewModel>(view) {

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentHistoryDataBridge: PaymentHistoryMapper

    @Inject
    lateinit var paymentStripeService: PaymentHandler

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var paymentConfig: ResourceProvider

    override fun onCreate() {
        super.onCreate()
        // Runs once injected, while the fragment is being created (Stripe registers its launcher then).
        paymentStripeService.attachFragment(fragment)
    }

    /**
     * On success the list is replaced with the mapped items. An error with the empty status clears
     * the list, and any other error code leaves the current list unchanged. The load-history event
     * is added whatever the outcome, so observers learn that the attempt finished.
     */
    private suspend fun doGetHistory() {

        when (val result = requestWithLoading { paymentRepository.getHistory() }) {

            is Result.Success -> viewModel.history.value =
                paymentHistoryDataBridge.mapToItems(result.data)

            is Result.Error -> {
                // An empty history is reported as an error with this status code
                if (result.code == PAYMENT_HISTORY_EMPTY_STATUS) {
                    // showEmptyState holds the premium-access flag posted by postUserStatus, so
                    // the empty-status error reaches onError only for premium users; the list is
                    // cleared either way.
                    if (viewModel.showEmptyState.value == true)
                        onError(result)

                    viewModel.history.value = arrayListOf()
                }
            }
        }

        viewModel.addEvent(ConsumableValue(PAYMENT_WALL_EVENT_LOAD_HISTORY))
    }

    private fun getHistory() {
        coroutineScope.launch {
            doGetHistory()
        }
    }

    /**
     * Posts rather than sets the value, so it can run off the main thread; the flag is read
     * synchronously from the stored app settings.
     */
    private fun postUserStatus() {
        viewModel.showEmptyState.postValue(userRepository.getAppSettings().hasPremiumAccess())
    }

    /**
     * A missing subscription or payment block posts null for that field. Missing strings fall back
     * to "-" and a missing account count falls back to 0.
     */
    private fun bindPaymentInfo(it: PaymentInfoResponse) {
        viewModel.validDate.postValue(it.subscription?.validDate ?: "-")

        viewModel.currentPlan.postValue(it.subscription?.currentPlan ?: "-")
        viewModel.currentPlan.postValue(it.subscription?.currentPlan ?: "-")

        viewModel.subscription.postValue(it.subscription?.let {
            // A pending parent link in preferences selects the Parent variant. Otherwise the
            // Student variant is used, marked as bought by a parent when subscriptionSource equals
            // "parent".
            if (userSharedPreference.isPendingParentLink) {
                SubscriptionStatus.Parent(
                    subscriptionType = it.subscriptionType ?: "-",
                    accountCount = it.accounts ?: 0,
                    validUntil = it.validDate ?: "-",
                    validUntilTitle = it.validTitle ?: "-"
                )
            } else {
                SubscriptionStatus.Student(
                    subscriptionType =  it.subscriptionType ?: "-",
                    isSubscriptionByParent =  it.subscriptionSource == "parent",
                    validUntil = it.validDate ?: "-",
                    validUntilTitle = it.validTitle ?: "-"
                )
            }
        })

        viewModel.paymentCard.postValue(it.payment?.let { payment ->
            PaymentCardViewModel(
                logo = payment.brand,
                cardEnding = payment.last4,
                expires = payment.expires,
                cancelMessage = payment.cancel
            )
        })
    }

    override fun inject() {
        // Fills every @Inject field of this presenter; onCreate and all loads depend on it having
        // run.
        NetworkClientFactory.instance.createClient().injectPaymentHistoryPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner)
            : PaymentHistoryViewModel {
        // get with this id returns the ViewModel already held under that key in the owner's store,
        // so retryCount and the posted data last as long as that store.
        return ViewModelProvider(viewModelStoreOwner).get(id, PaymentHistoryViewModel::class.java)
    }

    fun fetchPaymentInfo() {
        // bindPaymentInfo runs only after the request has returned a response.
        coroutineScope.safeLaunchWithLoading {
            val response = requestWithLoading { paymentRepository.getInfo() }
            bindPaymentInfo(response)
        }
    }

    fun reload() {
        // The first reload makes retryCount 1, which isFirstPage reads as true; later reloads make
        // it 2, 3 and so on.
        viewModel.retryCount++
        postUserStatus()
        fetchPaymentInfo()
        getHistory()
    }

    companion object {
        private const val PAYMENT_HISTORY_EMPTY_STATUS = 204
        private const val PAYMENT_WALL_EVENT_LOAD_HISTORY = "get_history"
    }
}
