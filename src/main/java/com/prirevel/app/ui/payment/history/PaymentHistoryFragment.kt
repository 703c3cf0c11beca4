/*
 * Shows a subscription overview, a payment history list and a button that opens a payment bottom
 * sheet, fed by PaymentHistoryViewModel and driven by PaymentHistoryPresenter. onCreateView
 * inflates the binding, and setupViews and observeViewModel read it, so they depend on
 * onCreateView having run first. onViewCreated asks the presenter to reload. When the presenter
 * raises the "get_history" event with nothing to list, the fragment launches the premium upsell
 * screen, and the upsell's result can finish the host activity.
 */
package com.prirevel.app.ui.payment.history

import adapter.delegate.ListDelegationAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.AbstractComposeScreenBinding
import app.misc.addSpacing
import app.payment.change.SubscriptionPaymentView
import app.payment2.PaymentHistoryItemViewModel
import app.premium.PaymentHistoryPresenter
import app.premium.PaymentHistoryViewModel
import app.premium.PremiumScreenParams
import app.quiz.cost.ItemCostAdapter
import app.resources2.coreAppTheme
import app.subscription.SubscriptionOverview
import app.ui.widget.BottomSheetFragment
import app.util2.fragmentParamProvider
import app.util2.observeAsState
import app.util2.putFragmentParam
import app.util2.setVisibleIf
import com.prirevel.app.R
import com.prirevel.app.core.architecture.BaseFragment
import premium.upsell.PremiumUpsellLauncher

class PaymentHistoryFragment : BaseFragment<PaymentHistoryPresenter, PaymentHistoryViewModel>() {

    private val param by fragmentParamProvider<PremiumScreenParams>()

    private var _binding: AbstractComposeScreenBinding? = null
    // Closes the screen when returning from the upsell with an empty history
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val shouldFinishScreen = viewModel.history.value.isEmpty() && param.shouldFinishActivityAfterEmptyPremium
        // The activity finishes only when both parts hold: an empty history with the finish flag
        // set, and either a non-OK result or showEmptyState being false. For example, empty
        // history, flag true, RESULT_OK and showEmptyState true keeps the screen open for the
        // empty state, while RESULT_CANCELED with the same values finishes it.
        if (shouldFinishScreen && (it.resultCode != Activity.RESULT_OK || !viewModel.showEmptyState.value)) {
            activity?.finish()
        }
    }
    private var dialogView: SubscriptionPaymentView? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    lateinit var adapter: ListDelegationAdapter<PaymentHistoryItemViewModel>

    private fun initHistoryList() {
        // The adapter starts from a mutable copy of the history held at this moment, and later
        // lists arrive through the history observer.
        adapter = ListDelegationAdapter(viewModel.history.value.toMutableList())
        adapter.addDelegate(ItemCostAdapter())
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.addSpacing(R.dimen.spacing_small)
        binding.listView.updatePadding(
            top = param.paddingTop ?: binding.listView.paddingTop
        )
    }

    private fun initToolbar() {
        val startScreen = param.callFromMenuFragment
        binding.toolbar.setLeftIcons(emptyList())
        // The toolbar is shown only when the screen was not opened from the menu fragment, and it
        // never has left icons.
        binding.toolbar.isVisible = !startScreen
        binding.toolbar.title = getString(R.string.menu_payment_store)
    }

    private fun setupClickListeners() {
        binding.saveButton.setOnClickListener {
            showPaymentSheet()
        }
    }

    private fun initOverview() {
        binding.composeView.setContent {
            // Until the subscription has a value, the content returns early and draws nothing.
            val subscription = viewModel.subscription.observeAsState().value ?: return@setContent

            coreAppTheme {
                SubscriptionOverview(subscription) {
                    startResultActivity(isHistoryEmpty = false)
                }
            }
        }
    }

    private fun showPaymentSheet() {
        // Each tap builds a new view and sheet, and the dialogView field keeps only the latest
        // one.
        val dialogView = SubscriptionPaymentView(requireContext())
        dialogView.setService(presenter.paymentStripeService)
        val sheet = BottomSheetFragment(dialogView, true, R.style.BottomSheetDialogTheme)
        this.dialogView = dialogView

        dialogView.onCloseClicked = {
            sheet.dismiss()
        }

        // After an update finishes, the sheet closes and the presenter fetches payment info again.
        dialogView.onUpdateFinished = {
            sheet.dismiss()
            presenter.fetchPaymentInfo()
        }

        sheet.showSheet()
    }

    private fun startResultActivity(isHistoryEmpty: Boolean) {
        // The upsell intent carries whether a payment card is known (paymentCard non-null),
        // whether the history is empty, and whether the screen came from the menu. Its result goes
        // to resultLauncher.
        resultLauncher.launch(
            PremiumUpsellLauncher.buildIntent(requireContext(), viewModel.paymentCard.value != null, isHistoryEmpty, param.callFromMenuFragment)
        )
    }

    // The first load of the screen (reload counts it as the first page): info, status and history.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.reload()
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initHistoryList()
        setupClickListeners()
        initToolbar()
        initOverview()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.loading.observeValue { isLoading ->
            binding.progressCard.root.setVisibleIf(isLoading)
        }

        viewModel.history.observeValue { history ->
            if (history.isEmpty()) return@observeValue
            adapter.setItems(history)
        }
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        when (eventKey) {
            "get_history" -> {
                // Opens the upsell only when this is the first page or the screen came from the
                // menu, the history is empty, and the empty state is not to be shown. For example,
                // first page, empty history and showEmptyState false launches it, while a later
                // page with callFromMenuFragment false does not.
                val isEmptyRenewal = (viewModel.isFirstPage || param.callFromMenuFragment) && viewModel.history.value.isEmpty() && !viewModel.showEmptyState.value
                if (isEmptyRenewal) {
                    startResultActivity(isHistoryEmpty = true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AbstractComposeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun createPresenter(): PaymentHistoryPresenter = PaymentHistoryPresenter(this, this)

    companion object {
        fun newInstance(param: PremiumScreenParams): PaymentHistoryFragment = PaymentHistoryFragment().apply {
            // Stores the params where fragmentParamProvider reads them when the fragment starts.
            putFragmentParam(param)
        }
    }
}
