/*
 * Pays for a class with a Stripe payment method: onClickSubmit confirms the payment, posts a
 * purchase request for param.classSlug and reports the outcome through PurchaseClassViewModel's
 * shared flows. The user preference isPendingParentLink decides whether the request lists the
 * children. An error result goes to 3-D Secure through the caller's threeDSecure launcher.
 * inject() must run before onClickSubmit.
 */
package app.purchase.compose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.result.ErrorEvent
import app.network.response.Message
import app.onlineclass.join.JoinPurchaseParentPostRequest
import app.onlineclass.join.JoinPurchasePostRequest
import app.onlineclass.service.OnlineClassRepository
import app.payment3.PaymentFormRenderer
import app.payment3.PaymentHandler
import app.preference.UserSharedPreference
import app.resources2.PdsSnackBar
import app.response.Result
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.stripe.android.model.PaymentMethodCreateParams
import injection.DependencyContainer
import javax.inject.Inject
import kotlinx.coroutines.launch
import payments.PaymentAuthHandler

class PurchaseClassPresenter(
    coreView: CoreView,
    private val threeDSecure: ActivityResultLauncher<Intent>,
    val param: PurchaseClassParam,
) : CorePresenter<PurchaseClassViewModel>(coreView) {

    /**
     * Set by inject(); reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentWidgetService: PaymentFormRenderer

    @Inject
    lateinit var createStripePaymentUseCase: PaymentAuthHandler

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    @Inject
    lateinit var paymentStripeService: PaymentHandler

    public override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): PurchaseClassViewModel {
        // Keyed by the owner, so the same view model and its typed coupon and e-mail come back for
        // as long as that owner's store keeps it.
        return ViewModelProvider(viewModelStoreOwner)[PurchaseClassViewModel::class.java]
    }

    override fun onCreate() {
        super.onCreate()
        // A null or blank class price both count as having no price.
        viewModel.hasPrice = !param.price.isNullOrBlank()
    }

    override fun inject() {
        super.inject()
        // Runs after the base injection and fills the five @Inject fields of this presenter.
        DependencyContainer.getPresenterInjector().injectPurchaseClassPresenter(this)
    }

    override fun handlePremiumRequired(error: ErrorEvent<*>?) {
        (error?.error as? Message)?.let {
            // Only a Message payload is shown, as a short snackbar; a null or other error shows
            // nothing.
            PdsSnackBar.make(context, it.message, PdsSnackBar.Duration.SHORT).show()
        }
    }

    fun onClickSubmit(paymentMethod: PaymentMethodCreateParams?) {
        // A null payment method ends the call with no loading, request or event.
        paymentMethod ?: return
        coroutineScope.safeLaunchWithLoading(
            onError = {
                coroutineScope.launch {
                    // Emitted in a new coroutine; a MutableSharedFlow without replay drops the
                    // value if no collector is active at that moment.
                    viewModel.failureEvents.emit(Unit)
                }
                handleThrowable(it)
            },
            block = {
                val paymentStripe = createStripePaymentUseCase.confirmPayment(
                    paymentStripeService,
                    paymentMethod,
                )
                val user = userSharedPreference.isPendingParentLink
                val result = if (user) {
                    val classSlug = param.classSlug
                    // Blank input becomes null, so "  " is sent as no coupon while "SAVE" is sent
                    // as it is.
                    val couponCode = viewModel.couponCode.takeIf { it.isNotBlank() }
                    val email = viewModel.email.takeIf { it.isNotBlank() }
                    // Only the child ids go into the parent request; an empty child list sends an
                    // empty list.
                    val ids = param.child.map { it.id }
                    val request = JoinPurchaseParentPostRequest(
                        paymentStripe,
                        couponCode,
                        email,
                        ids,
                    )
                    onlineClassRepository.purchaseClassFromParent(classSlug, request)
                } else {
                    val classSlug = param.classSlug
                    val couponCode = viewModel.couponCode.takeIf { it.isNotBlank() }
                    val email = viewModel.email.takeIf { it.isNotBlank() }
                    val request = JoinPurchasePostRequest(
                        paymentStripe,
                        couponCode,
                        email,
                    )
                    onlineClassRepository.purchaseClass(classSlug, request)
                }
                when (result) {
                    is Result.Error -> {
                        // The error result is handed over with the 3-D Secure launcher; mapError
                        // repeats the onError handling so failures there reach the same flow.
                        createStripePaymentUseCase.launchThreeDSecure(
                            context = context,
                            error = result,
                            threeDSecure = threeDSecure,
                            mapError = {
                                coroutineScope.launch {
                                    viewModel.failureEvents.emit(Unit)
                                }
                                handleThrowable(it)
                            },
                        )
                    }

                    is Result.Success -> {
                        // Called inside the block, so it suspends until current collectors receive
                        // it.
                        viewModel.completionEvents.emit(Unit)
                    }
                }
            },
        )
    }
}
