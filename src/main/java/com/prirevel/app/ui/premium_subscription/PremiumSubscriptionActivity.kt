/*
 * Runs the premium subscription screen. It inflates a data-bound layout, fills two Compose areas
 * and two RecyclerViews from the view model, and passes user actions to the presenter, which is
 * built with the payment launcher and the screen arguments. View model LiveData reaches the lists
 * and the billing switch through observeViewModel. Cancelling goes from a confirm dialog to the
 * cancel-reason activity, and that activity's result code picks the follow-up dialog. Both a
 * subscription success event and result code 1 open the upgrade dialog, which sets this activity's
 * result to OK.
 */
package com.prirevel.app.ui.premium_subscription

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import com.prirevel.app.model.common.ImageParam as DialogImage
import platform.model.SubjectItem
import app.databinding2.PremiumPlanBinding
import app.model3.StudentAdapterDelegate
import app.model3.StudentItem
import app.payment.PremiumArgs
import app.resources2.DrawableIds as AppDrawableIds
import app.res2.LayoutIds
import app.resources2.AppSizes
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.theme2.appTypography as pdsTypography
import app.ui.BottomSpaceItemDecoration
import app.ui.RightSpaceItemDecoration
import app.ui.widget.SpacerVertical
import app.ui.widget.ToolbarIconAction
import app.util2.activityParamProvider
import app.util2.observeAsState
import app.util2.openUrl
import app.verification.state.PremiumSubscriptionPresenter
import app.verification.state.VerificationMethodViewModel
import adapter.delegate.ListDelegationAdapter
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam
import com.prirevel.app.ui.premium_subscription.cancel_reason.PremiumCancelReasonActivity
import core.ui.button.CoreButton
import payment.adapter.PaymentMethodAdapterDelegate
import premium_plan.PremiumPlanPaymentCard
import subscription.screens.SubscriptionScreenFactory

/**
 * The presenter and viewModel used throughout are not declared here, so they are inherited from
 * CoreActivity and typed by these two generic arguments.
 */
class PremiumSubscriptionActivity : CoreActivity<PremiumSubscriptionPresenter, VerificationMethodViewModel>() {

    // UI properties
    lateinit var binding: PremiumPlanBinding

    // Adapters
    private val planAdapter = ListDelegationAdapter<SubjectItem>()
    /**
     * Despite its name, this adapter is attached to binding.planList in initFeatureList, and
     * updateFeatures fills it from viewModel.getErrors().
     */
    private val featureAdapter = ListDelegationAdapter<StudentItem>()

    // Data properties
    private val param: PremiumArgs by activityParamProvider()

    // Lifecycle methods
    override fun createPresenter(): PremiumSubscriptionPresenter = PremiumSubscriptionPresenter(this, paymentLauncher, param)

    /**
     * The binding must be inflated and given the viewModel before the init calls run, because each
     * of them reads binding fields.
     */
    override fun initViews() {
        binding = inflateBinding(LayoutIds.activity_premium_subscription)
        binding.viewModel = viewModel
        setToolbarTitle(getString(StringIds.subscriptionTitle))
        initSubscriptionPaymentPlan()
        initPlanList()
        initFeatureList()
        initPaymentWidget()
        initClickListeners()
        initToolbar()
        initBillingToggle()
    }

    /**
     * The bottom Compose area shows one of two layouts, chosen by param.isHavePaymentActive: a
     * terms link plus a single button, or the presenter's purchase widget.
     */
    private fun initPaymentWidget() {
        binding.bottomCompose.setContent {
            coreAppTheme {
                Column(
                    modifier = Modifier.padding(top = AppSizes.size16).padding(horizontal = AppSizes.size16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With an active payment, the button calls
                    // presenter.onCreateSubscription(null) and does not take the email and voucher
                    // inputs that the other branch collects.
                    if (param.isHavePaymentActive) {

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The text is built as the prefix in the primary text color, then a
                            // single space, then the link text in the secondary green.
                            val text =
                                buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = PrirevelColor.textPrimary,
                                        )
                                    ) {
                                        append(stringResource(StringIds.termsPrefix))
                                    }
                                    append(" ")
                                    withStyle(
                                        style = SpanStyle(
                                            color = PrirevelColor.greenSecondary,
                                        )
                                    ) {
                                        append(stringResource(StringIds.termsLink))
                                    }
                                }
                            Text(
                                modifier = Modifier.clickable {
                                    // The whole Text is clickable, not only the green span, and a
                                    // tap opens the terms page in the browser via openUrl.
                                    openUrl(self(), "https://edu-app.example/terms-of-service")
                                },
                                text = text,
                                style = pdsTypography.linkStyle
                            )
                        }
                        SpacerVertical(AppSizes.size16)
                        CoreButton(
                            onClick = {
                                presenter.onCreateSubscription(null)
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = if (param.isHavePaymentActive) {
                                    stringResource(StringIds.activePaymentButton)
                                } else {
                                    stringResource(StringIds.paymentAction)
                                },
                                textAlign = TextAlign.Center
                            )
                        }
                    } else {
                        // isPhone drives two inputs: isLoading is its inverse, and the email field
                        // is enabled when it is true or when an email is already entered.
                        val isPhone =
                            viewModel.getIsPhoneSelected().observeAsState().value

                        // A null value from onClickSubmit is ignored, so onSubmitRequest only ever
                        // receives a value. The voucher field is disabled only when originId
                        // equals "one-time-offer", and voucher edits are written straight into
                        // viewModel.getTitle().
                        presenter.paymentWidgetService.PaymentPurchaseWidget(
                            email = viewModel.getInput(),
                            voucherCode = viewModel.getTitle().observeAsState().value,
                            isLoading = !isPhone,
                            buttonText = stringResource(StringIds.paymentAction),
                            onClickSubmit = {
                                if (it != null)
                                    presenter.onSubmitRequest(it)
                            },
                            onEmailChanged = presenter::onEmailChange,
                            onVoucherCodeChanged = {
                                viewModel.getTitle().value = it
                            },
                            isEmailEnabled = isPhone || viewModel.getInput().isNotEmpty(),
                            isVoucherEnabled = param.originId != "one-time-offer",
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }

    /**
     * The top Compose area recomposes whenever getItems() changes and draws one
     * PremiumPlanPaymentCard per plan.
     */
    private fun initSubscriptionPaymentPlan() {
        binding.topCompose.setContent {
            coreAppTheme {
                val paymentPlanList =
                    viewModel.getItems().observeAsState().value
                Column(
                    modifier = Modifier
                        .padding(horizontal = AppSizes.size16)
                        .padding(top = AppSizes.size16),
                    verticalArrangement = Arrangement.spacedBy(AppSizes.size12),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A tap sends the negation of the card's current state, so tapping a checked
                    // card calls onPlanChecked(false, id), and tapping an unchecked one calls
                    // onPlanChecked(true, id).
                    paymentPlanList.forEach { plan ->
                        PremiumPlanPaymentCard(plan, onClick = {
                            presenter.onPlanChecked(!plan.isChecked(), plan.id())
                        })
                    }
                }
            }
        }
    }

    /**
     * This horizontal list gets right-hand spacing between items. Its delegate callback forwards
     * only the index to onPlanSelected and drops the second argument.
     */
    private fun initPlanList() {
        planAdapter.addDelegate(PaymentMethodAdapterDelegate { index, _ -> presenter.onPlanSelected(index) })
        binding.featureList.setAdapter(planAdapter)
        binding.featureList.setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding.featureList.addItemDecoration(
            RightSpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.itemSpacing))
        )
    }

    /**
     * Any callback from the row delegate only triggers presenter.countSelectedPlans(). Spacing
     * uses getDimensionPixelOffset, which truncates, whereas initPlanList uses
     * getDimensionPixelSize, which rounds.
     */
    private fun initFeatureList() {
        featureAdapter.addDelegate(StudentAdapterDelegate { presenter.countSelectedPlans() })
        binding.planList.setAdapter(featureAdapter)
        binding.planList.setLayoutManager(LinearLayoutManager(this))
        binding.planList.addItemDecoration(BottomSpaceItemDecoration(resources.getDimensionPixelOffset(DimenIds.itemSpacing)))
    }

    /**
     * The back icon routes through onBackPressed, so it follows the same history-based navigation
     * rules as the system back key.
     */
    private fun initToolbar() {
        toolbarWidget.setLeftIcons(
            listOf(
                ToolbarIconAction(icon = DrawableIds.back) { onBackPressed() },
            ),
        )
    }

    /**
     * Switch changes flow to the presenter. The switch position itself is written from
     * viewModel.getIsError() in observeViewModel.
     */
    private fun initBillingToggle() {
        binding.billingSwitch.listener = { isYearly ->
            presenter.onYearlyChanged(isYearly)
        }
    }

    private fun initClickListeners() {
        binding.saveText.setOnClickListener { onCloseClick() }
        binding.subscribeButton.setOnClickListener { showCancelDialog() }
    }

    // UI functions
    private fun onCloseClick() {
        // The premium screen's callback closes this activity, so finishing depends on that screen
        // invoking it.
        SubscriptionScreenFactory
            .createPremiumScreen {
                finish()
            }
            .show(supportFragmentManager, null)
    }

    /**
     * The primary action only dismisses the dialog. The secondary action dismisses it and then
     * opens the cancel-reason screen, whose result is handled by cancelReasonLauncher.
     */
    private fun showCancelDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = self().getString(StringIds.cancelDialogTitle),
                content = self().getString(StringIds.cancelDialogMessage),
                primaryActionText = self().getString(StringIds.cancelDialogPrimary),
                secondaryActionText = self().getString(StringIds.cancelDialogSecondary),
                imageParam = DialogImage.ResDrawable(
                    DrawableIds.cancelDialogImage,
                    resources.getDimensionPixelSize(DimenIds.dialogImageSize)
                ),
                gravity = 1,
            )
        )
        dialog.setPrimaryClickListener {
            it.dismiss()
        }
        dialog.setSecondaryClickListener {
            it.dismiss()
            cancelReasonLauncher.launch(PremiumCancelReasonActivity.createIntent(this))
        }
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The new items are set first, and the scroll to the top is posted to run 200 ms later instead
     * of immediately.
     */
    private fun updatePlanItems() {
        binding.planView.items = viewModel.getMethods().value
        binding.scrollContainer.postDelayed({
            binding.scrollContainer.fullScroll(View.FOCUS_UP)
        }, 200)
    }

    private fun updatePlans() {
        planAdapter.setItems(viewModel.getOptions().value)
    }

    private fun updateFeatures() {
        featureAdapter.setItems(viewModel.getErrors().value)
    }

    // Activity result launchers
    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // presenter.onPaymentSuccessDefault runs only when the payment use case reports the result
        // as handled. Any other result leaves the screen unchanged.
        if (presenter.createStripePaymentUseCase.isHandledResult(it)) {
            presenter.onPaymentSuccessDefault()
        }
    }

    // Result code 1 shows the upgrade dialog, 2 the info dialog
    private val cancelReasonLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Code 1 passes true, which picks the lite title. RESULT_OK (-1), RESULT_CANCELED (0)
            // and every other code show nothing.
            when (it.resultCode) {
                1 -> showUpgradeDialog(true)
                2 -> showInfoDialog()
                else -> Unit
            }
        }

    companion object {
        /**
         * The arguments travel as an intent extra under the key "PARAM".
         */
        fun createIntent(context: Context, param: PremiumArgs): Intent {
            return Intent(context, PremiumSubscriptionActivity::class.java).apply {
                putExtra("PARAM", param)
            }
        }
    }

    /**
     * isPremiumLite only changes the title. The content, button text and image are the same in
     * both cases.
     */
    private fun showUpgradeDialog(isPremiumLite: Boolean = false) {
        val dialog = ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = if (isPremiumLite) {
                    getString(StringIds.successDialogTitleLite)
                } else {
                    getString(StringIds.successDialogTitle)
                },
                content = getString(StringIds.successDialogMessage),
                primaryActionText = getString(StringIds.successDialogAction),
                imageParam = DialogImage.ResDrawable(
                    AppDrawableIds.successDialogImage,
                    resources.getDimensionPixelSize(DimenIds.dialogImageSize)
                ),
                gravity = 1,
            )
        )
        // The primary action dismisses the dialog and starts the intent from
        // presenter.userUseCase, but it does not finish this activity.
        dialog.setPrimaryClickListener {
            dialog.dismiss()
            startActivity(presenter.userUseCase.getStartIntent(this))
        }
        dialog.show(supportFragmentManager, null)
        // The result is set to OK as soon as the dialog is shown, so the caller receives OK even
        // if the user leaves without tapping the button.
        setResult(RESULT_OK)
    }

    /**
     * The info dialog sets no action texts, and because it is cancelable the user closes it by
     * tapping outside or pressing back.
     */
    private fun showInfoDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = self().getString(StringIds.infoDialogTitle),
                content = self().getString(StringIds.infoDialogMessage),
                imageParam = DialogImage.ResDrawable(
                    DrawableIds.infoDialogImage,
                    resources.getDimensionPixelSize(DimenIds.dialogImageSize)
                ),
                gravity = 1,
            )
        )
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, null)
    }

    // CoreActivity callbacks
    override fun observeViewModel() {
        // The base observers are registered first. Three of the update methods ignore the emitted
        // value and reread the LiveData's current value, while the billing switch uses the emitted
        // value directly.
        super.observeViewModel()
        observeValue(viewModel.getMethods()) { updatePlanItems() }
        observeValue(viewModel.getOptions()) { updatePlans() }
        observeValue(viewModel.getErrors()) { updateFeatures() }
        observeValue(viewModel.getIsError()) { binding.billingSwitch.yearly = it }
    }

    /**
     * Only "EVENT_SUBSCRIPTION_SUCCESS" is handled here. It shows the upgrade dialog with the
     * default, non-lite title, and every other key is left to the base class.
     */
    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        when (eventKey) {
            "EVENT_SUBSCRIPTION_SUCCESS" -> showUpgradeDialog()
            else -> Unit
        }
    }

    /**
     * There are three outcomes. With back history, the activity just finishes. With empty history
     * and finishOnBackPress, it also just finishes. With empty history and no finishOnBackPress,
     * it opens the main parent screen on the CHILDREN tab and then finishes. The base
     * onBackPressed is never called.
     */
    override fun onBackPressed() {
        if (param.isHistoryEmpty) {
            if (param.finishOnBackPress) {
                finish()
            } else {
                startActivity(MainParentActivity.newIntent(this, MainParentParam(MainParentActivity.Tab.CHILDREN)))
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * paymentInfo runs on every resume, which includes returning from the payment flow and from
     * the cancel-reason screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.paymentInfo()
    }

}
