/*
 * Wraps a card-entry form whose submit button sends card params to a ChangePaymentPresenter and
 * whose close icon runs the onCloseClicked callback. setupViews inflates the layout, stores the
 * binding, turns off the postal code field and wires both clicks. The view model's loading value
 * toggles the header block. A success event key runs onUpdateFinished, and setService hands the
 * payment service to the presenter.
 */
package app.payment.change

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.databinding2.CardInputBinding
import app.payment3.PaymentHandler
import app.res2.LayoutIds
import app.util2.inflateChild
import app.util2.setVisibleIf
import com.prirevel.app.core.architecture.BaseView

class SubscriptionPaymentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseView<ChangePaymentPresenter, ChangePaymentViewModel>(context, attributeSet) {

    /**
     * Assigned only inside the inflateChild block in setupViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CardInputBinding
    var onCloseClicked: () -> Unit = {}
    var onUpdateFinished: () -> Unit = {}

    override fun createPresenter(): ChangePaymentPresenter {
        return ChangePaymentPresenter(this)
    }

    private fun disablePostalCode() {
        binding.cardInput.postalCodeEnabled = false
    }

    override fun setupViews() {
        inflateChild(LayoutIds.widget_change_payment) {
            binding = CardInputBinding.inflate(it)

            // Both calls read binding, so they must stay after the assignment above.
            disablePostalCode()
            setupClickListeners()
        }
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        when (eventKey) {
            "EVENT_SUBSCRIPTION_SUCCESS" -> {
                onUpdateFinished()
            }
        }
    }

    private fun setupClickListeners() {
        binding.submitButton.setOnClickListener { onPayClick(it) }
        binding.iconImage.setOnClickListener { onCloseClick(it) }
    }

    private fun onPayClick(view: View) {
        // When the card widget yields null params, the click does nothing and no request reaches
        // the presenter.
        binding.cardInput.paymentMethodCreateParams?.let { params ->
            presenter.onSubmitRequest(params)
        }
    }

    private fun onCloseClick(view: View) {
        onCloseClicked.invoke()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loading.observeValue {
            // A loading value of true shows the header block and false hides it.
            setRootVisible(it)
        }
    }

    private fun setRootVisible(visible: Boolean) {
        binding.headerBlock.root.setVisibleIf(visible)
    }

    fun setService(paymentStripeService: PaymentHandler) {
        presenter.paymentStripeService = paymentStripeService
    }
}
