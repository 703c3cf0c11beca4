/*
 * A screen that shows a horizontal promotion pager with a page indicator, a vertical list of
 * consultant items and a passcode field with a submit button, and passes user actions to its
 * presenter. onCreateView inflates the binding and runs setupViews, which creates both adapters
 * before the pager and the list are given them. The presenter answers through showPromoItems,
 * showConsultantItems, showError and showPasscodeOutcome, and the last one also hands its action
 * to a listener the host may set. Each time the fragment is shown again after being hidden, it
 * asks the presenter to check premium status.
 */
package app.consultants.ui

import adapter.delegate.ListDelegationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.databinding2.OtpBinding
import app.res2.LayoutIds
import app.resources2.DimenIds
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.ui.BottomSpaceItemDecoration
import app.ui.adapter.ClickableItemAdapter
import app.ui.adapter.ConsultantItem
import app.ui.adapter.ItemAdapter
import app.ui.adapter.ItemModel
import fragments.PresenterFragment

class ConsultantsFragment : PresenterFragment<PremiumBlockingPresenter>(),
    PremiumBlockingView {

    private lateinit var binding: OtpBinding
    /**
     * Feeds the promotion pager; as a lateinit, it must not be used by showPromoItems before
     * onCreateView has run initAdapters.
     */
    private lateinit var adapter: ListDelegationAdapter<ItemModel>
    private lateinit var consultantsAdapter: ListDelegationAdapter<ConsultantItem>
    /**
     * Optional host callback; when null, a passcode outcome only shows its snackbar.
     */
    private var pointListener: ((PassCodeAction) -> Unit)? = null

    private fun initAdapters() {
        adapter = ListDelegationAdapter()
        adapter.addDelegate(ItemAdapter())

        consultantsAdapter = ListDelegationAdapter()
        // Every click on any consultant item opens the same help page, whichever item was tapped.
        consultantsAdapter.addDelegate(ClickableItemAdapter {
            presenter.openHelpPage()
        })
    }

    private fun setupConsultantsList() {
        binding.recyclerView.adapter = consultantsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            BottomSpaceItemDecoration(
                resources.getDimensionPixelSize(
                    DimenIds.itemSpacing
                )
            )
        )
    }

    private fun setupPromotionIndicator() = with(binding) {
        indicator.setViewPager2(pager)
    }

    private fun setupTitle() = with(binding) {
        titleText.text = getString(StringIds.consultants_title)
    }

    private fun setupApplyButton() = with(binding) {
        button.setOnClickListener {
            presenter.submitPasscode(
                otpView.text.toString()
            )
        }
    }

    private fun setupViews() {
        setupTitle()
        // Must run before setupPromotionPager and setupConsultantsList, which read the lateinit
        // adapters and would otherwise throw UninitializedPropertyAccessException.
        initAdapters()
        setupPromotionPager()
        setupPromotionIndicator()
        setupApplyButton()
        setupConsultantsList()
    }

    private fun setupPromotionPager() {
        binding.pager.adapter = adapter
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps two pages on each side of the current one laid out, so nearby promotions are ready
        // while swiping.
        binding.pager.offscreenPageLimit = 2
        binding.pager.setPageTransformer(
            MarginPageTransformer(
                resources.getDimensionPixelOffset(
                    DimenIds.itemSpacing
                )
            )
        )
    }

    override fun showError(message: String?) {
        // A null message falls back to a fixed text, so a snackbar is always shown.
        PdsSnackBar.make(context, message ?: "Unknown Error", PdsSnackBar.Duration.SHORT).show()
    }

    override fun showPromoItems(data: List<ItemModel>) {
        adapter.setItems(data)
    }

    override fun createPresenter(): PremiumBlockingPresenter {
        return PremiumBlockingPresenter(this)
    }

    fun setPointListener(listener: ((PassCodeAction) -> Unit)?) {
        this.pointListener = listener
    }

    override fun showPasscodeOutcome(message: String?, point: PassCodeAction) {
        // A null message skips the snackbar, but the listener below is still called with the
        // action.
        message?.let {
            PdsSnackBar.make(context, it, PdsSnackBar.Duration.SHORT).show()
        }
        pointListener?.invoke(point)
    }

    override fun showConsultantItems(data: List<ConsultantItem>) {
        consultantsAdapter.setItems(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attaching, so the container supplies only layout parameters and the
        // fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.premium_blocking_fragment,
            container,
            false
        )
        setupViews()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only the change to visible triggers the check; being hidden does nothing.
        if (!hidden) {
            presenter.checkUserPremiumStatus()
        }
    }
}
