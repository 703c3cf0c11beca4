package app.verification.state

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.model3.StudentItem
import app.network4.NetworkClientFactory
import app.payment.PremiumArgs
import app.payment3.PaymentDataSource
import app.payment3.PaymentFormRenderer
import app.payment3.PaymentHandler
import app.premium.usecase.GetPremiumPlanScreenUseCase
import app.premium.usecase.GetSubscriptionPlanUseCase
import app.response.Result
import app.user.UserRepository
import app.user.UserUseCaseImpl
import app.util2.ConsumableValue
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.stripe.android.model.PaymentMethodCreateParams
import javax.inject.Inject
import payment.subscription.post.SubscriptionPostRequest
import payments.PaymentAuthHandler

/**
 * Drives the premium plan screen (PremiumSubscriptionActivity): loads the packages, renewal
 * methods, plan cards and the parent's children, keeps the selection, and subscribes with a Stripe
 * card. A payment that needs 3-D Secure is finished through paymentLauncher.
 *
 * The view model's fields carry the screen's state under these names: items = packages, methods =
 * plan cards, options = renewal methods, errors = children, isError = yearly billing, input = the
 * e-mail, title = the coupon code, statusPrefix/progressMax = currency and number of selected
 * children (statusText is the total).
 */
class PremiumSubscriptionPresenter(
    coreView: CoreView,
    private val paymentLauncher: ActivityResultLauncher<Intent>,
    private val param: PremiumArgs,
) : CorePresenter<VerificationMethodViewModel>(coreView) {

    @Inject
    lateinit var paymentWidgetService: PaymentFormRenderer

    @Inject
    lateinit var createStripePaymentUseCase: PaymentAuthHandler

    @Inject
    lateinit var paymentStripeService: PaymentHandler

    @Inject
    lateinit var subscribeRepository: PaymentDataSource

    @Inject
    lateinit var getPremiumPlanScreenUseCase: GetPremiumPlanScreenUseCase

    @Inject
    lateinit var getSubscriptionPlanUseCase: GetSubscriptionPlanUseCase

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    /** The last card confirmed on this screen; a subscription started without a card reuses it. */
    private var paymentMethodId: String? = null

    override fun inject() {
        NetworkClientFactory.createClient().injectPremiumSubscriptionPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): VerificationMethodViewModel =
        ViewModelProvider(viewModelStoreOwner)[id, VerificationMethodViewModel::class.java]

    override fun onCreate() {
        super.onCreate()
        // The Stripe launcher must be created while the activity is being created.
        (context as? AppCompatActivity)?.let { paymentStripeService.attachActivity(it) }
    }

    /** Loads the plan screen: packages for the chosen billing period, the Stripe state and the children. */
    fun paymentInfo() {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val result = getPremiumPlanScreenUseCase(viewModel.getIsError().value, param.originId)
            showPlans(result.subscriptionPlan)
            viewModel.getErrors().value = result.children.map {
                StudentItem(
                    it.id,
                    it.userFullname.ifEmpty { it.userName },
                    it.avatar,
                    false,
                    it.isPremium || it.isPremiumLite,
                    it.isPremiumParent,
                    it.subscriptionType,
                    null
                )
            }
            countSelectedPlans()
        }
    }

    fun onYearlyChanged(isYearly: Boolean) {
        if (viewModel.getIsError().value == isYearly) return
        viewModel.getIsError().value = isYearly
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            showPlans(getSubscriptionPlanUseCase(isYearly, param.originId))
        }
    }

    private fun showPlans(plans: GetSubscriptionPlanUseCase.SubscriptionPlans) {
        viewModel.getStatusPrefix().value = plans.currencySymbol
        viewModel.getOptions().value = plans.renewalMethod
        viewModel.getMethods().value = plans.premiumPlans
        // The first package starts selected, so the total and the subscribe button have a plan.
        plans.premiumPlanPayment.forEachIndexed { index, item -> item.isSelected = index == 0 }
        viewModel.getItems().value = plans.premiumPlanPayment
    }

    /** Selects one package (radio behaviour); unchecking leaves none selected. */
    fun onPlanChecked(checked: Boolean, id: Int) {
        viewModel.getItems().value.forEach { it.isSelected = checked && it.id == id }
        viewModel.getItems().refresh()
    }

    /** Selects the renewal method at index. */
    fun onPlanSelected(index: Int) {
        viewModel.getOptions().value.forEachIndexed { i, item -> item.isChecked = i == index }
        viewModel.getOptions().refresh()
    }

    /** The number of children ticked, which the total price is multiplied by. */
    fun countSelectedPlans() {
        viewModel.getProgressMax().value = viewModel.getErrors().value.count { it.isChecked }
        viewModel.getIsContinueEnabled().value = viewModel.getItems().value.any { it.isSelected }
    }

    fun onEmailChange(email: String) {
        viewModel.setInput(email)
    }

    /** Confirms the card with Stripe, then subscribes with it. */
    fun onSubmitRequest(params: PaymentMethodCreateParams) {
        coroutineScope.launchSafely(onError = ::mapError) {
            val id = requestWithLoading {
                createStripePaymentUseCase.confirmPayment(paymentStripeService, params)
            }
            paymentMethodId = id
            createSubscription(id)
        }
    }

    /** Subscribes with the given card, or with the card confirmed before when null. */
    fun onCreateSubscription(paymentMethodId: String?) {
        coroutineScope.launchSafely(onError = ::mapError) {
            createSubscription(paymentMethodId ?: this@PremiumSubscriptionPresenter.paymentMethodId)
        }
    }

    private suspend fun createSubscription(paymentMethodId: String?) {
        val plan = viewModel.getItems().value.firstOrNull { it.isSelected } ?: return
        val children = viewModel.getErrors().value.filter { it.isChecked }.map { it.studentId }
        val request = SubscriptionPostRequest(
            planId = plan.id,
            paymentMethod = paymentMethodId,
            coupon = viewModel.getTitle().value.takeIf { it.isNotBlank() },
            email = viewModel.getInput(),
            children = children.takeIf { it.isNotEmpty() },
            origin = param.originId,
        )
        when (val result = requestWithLoading { subscribeRepository.lookupLinkAccount(request) }) {
            is Result.Success -> onPaymentSuccessDefault()
            // A payment that needs 3-D Secure comes back as an error with the page to finish it.
            is Result.Error -> createStripePaymentUseCase.launchThreeDSecure(context, result, paymentLauncher, ::mapError)
        }
    }

    /** The subscription went through: refresh the user's premium state and tell the screen. */
    fun onPaymentSuccessDefault() {
        coroutineScope.launchSafely(onError = ::mapError) {
            requestWithLoading { userRepository.syncUserPremiumStatus() }
            viewModel.addEvent(ConsumableValue("EVENT_SUBSCRIPTION_SUCCESS"))
        }
    }
}
