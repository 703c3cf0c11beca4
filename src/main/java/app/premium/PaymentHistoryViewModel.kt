/*
 * Holds the observable state of the payment history screen, filled by PaymentHistoryPresenter: the
 * history list, plan and date strings, card, subscription status and a reload counter.
 */
package app.premium

import app.util2.RefreshableLiveData
import app.payment2.PaymentCardViewModel
import app.payment2.PaymentHistoryItemViewModel
import app.subscription.SubscriptionStatus
import com.prirevel.app.core.architecture.BaseViewModel

class PaymentHistoryViewModel : BaseViewModel() {

    val history = RefreshableLiveData<List<PaymentHistoryItemViewModel>>(arrayListOf())
    var retryCount: Int = 0

    val currentPlan = RefreshableLiveData("")
    val validDate = RefreshableLiveData("")
    val paymentCard = RefreshableLiveData<PaymentCardViewModel?>(null)
    val showEmptyState = RefreshableLiveData(false)
    val subscription = RefreshableLiveData<SubscriptionStatus?>(null)

    /**
     * retryCount starts at 0 and reload increments it before loading, so this is true only during
     * the first reload.
     */
    val isFirstPage get() = retryCount == 1
}
