/*
 * A bottom sheet that shows a class purchase offer, embeds a payment form and reports the outcome
 * in a result dialog. The presenter is built from the fragment, the activity-result launcher and
 * the fragment arguments, and its Stripe service gets this fragment in onCreate. Outcomes arrive
 * either through the launcher callback or through the view model's failure and completion event
 * flows, and both paths end in showResult. Dismissing a success dialog can open the class detail
 * screen and then calls onPurchased.
 */
package app.purchase.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.payment.result.PaymentDialogResultFragment
import app.resources2.AppSizes
import app.resources2.AppTheme
import app.resources2.StringIds
import app.resources2.StyleIds
import app.ui.widget.CoreLoading
import app.util2.observeAsState
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.openUrl
import app.util2.putFragmentParam
import com.prirevel.app.core.architecture.BaseBottomSheet
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Compose content is built in onCreateView, while the presenter and view model come from
 * BaseBottomSheet through createPresenter and observeViewModel.
 */
internal class PurchaseClassFragment : BaseBottomSheet<PurchaseClassPresenter, PurchaseClassViewModel>() {

    private val argsDelegate = fragmentParamProvider<PurchaseClassParam>()

    /**
     * The launcher is created as a property initializer because AndroidX requires activity-result
     * launchers to be registered while the fragment is being initialized; the callback turns the
     * returned result into success or failure through the presenter's use case.
     */
    private val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            showResult(presenter.createStripePaymentUseCase.isHandledResult(result))
        }

    /**
     * Runs only after a success dialog is dismissed; the default no-op lets callers leave it
     * unset.
     */
    var onPurchased: () -> Unit = {}

    /**
     * getArgs reads the parameter that newInstance stores, so the fragment has to be created
     * through newInstance for the presenter to get its arguments.
     */
    override fun createPresenter() = PurchaseClassPresenter(this, purchaseLauncher, getArgs())

    override fun getTheme(): Int = StyleIds.bottom_sheet


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.paymentStripeService.attachFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View { 
        return createFragmentComposeView {
            AppTheme {
                Surface {
                    Box {
                        PurchaseClassDialog()
                        // Loading indicator drawn over the bottom of the dialog
                        if (viewModel.loading.observeAsState().value) {
                            CoreLoading(
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            // Both flows are collected in lifecycleScope, so collection is cancelled when the
            // fragment is destroyed.
            failureEvents.onEach { showResult(isSuccess = false) }.launchIn(lifecycleScope)
            completionEvents.onEach { showResult(isSuccess = true) }.launchIn(lifecycleScope)
        }
    }

    private fun getArgs() = argsDelegate.value

    private fun showResult(isSuccess: Boolean) {
        // The context is captured now because on success this sheet is dismissed right below, and
        // the result dialog's dismiss callback can run after that, when requireContext would
        // throw.
        val context = requireContext()
        val resultDialog = PaymentDialogResultFragment.newInstance(isSuccess)
        // Confirming only closes the result dialog; the navigation and the onPurchased callback
        // are tied to dismissAction instead.
        resultDialog.confirmAction = { resultDialog.dismiss() }
        resultDialog.dismissAction = { onResultConfirmed(isSuccess, context) }
        // The dialog goes on the parent fragment manager so it is not tied to this sheet, which
        // closes on success and stays open on failure.
        resultDialog.show(parentFragmentManager, null)
        if (isSuccess) {
            dismiss()
        }
    }

    private fun onResultConfirmed(isSuccess: Boolean, context: Context) {
        if (isSuccess) {
            // For example, with goToDetailWhenFinish false a successful purchase skips the detail
            // screen but still calls onPurchased.
            if (getArgs().goToDetailWhenFinish) {
                context.startActivity(
                    DetailOnlineClassActivity.createIntent(
                        context,
                        getArgs().detailOnlineClassParam
                    )
                )
            }
            onPurchased()
        }
    }

    private fun launchCheckout() {
        // Opens the supportUrl from the arguments through openUrl with the current context.
        openUrl(requireContext(), getArgs().supportUrl)
    }

    @Composable
    private fun PurchaseClassDialog() {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSizes.size16),
                contentAlignment = Alignment.Center
            ) {
                // Closing here dismisses the sheet directly, with no result dialog and no
                // onPurchased call.
                IconButton(
                    onClick = { dismiss() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                Text(
                    text = stringResource(StringIds.PurchaseClassContent),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppSizes.size16)
                )
            }
            // The trailing lambda supplies the payment form slot inside the purchase screen.
            purchaseClassScreen(
                title = getArgs().className,
                schedule = getArgs().teacherName,
                price = getArgs().price,
                currency = getArgs().striketroughPrice,
                onClick = { launchCheckout() },
                childProfile = getArgs().child,
            ) {
                // Arguments are positional, so their order must match PaymentPurchaseWidget's
                // parameters. The e-mail field is enabled only while not submitting.
                val isSubmitting = viewModel.loading.observeAsState().value
                presenter.paymentWidgetService.PaymentPurchaseWidget(
                    viewModel.email,
                    viewModel.couponCode,
                    isSubmitting,
                    stringResource(StringIds.PaymentButtonLabel),
                    { presenter.onClickSubmit(it) },
                    { viewModel.email = it },
                    { viewModel.couponCode = it },
                    !isSubmitting,
                    true,
                    Modifier,
                )
            }
        }
    }

    companion object {
        /**
         * The parameter is stored on the fragment so argsDelegate can read it back after creation.
         */
        fun newInstance(param: PurchaseClassParam): PurchaseClassFragment {
            val fragment = PurchaseClassFragment()
            fragment.putFragmentParam(param)
            return fragment
        }
    }
}
