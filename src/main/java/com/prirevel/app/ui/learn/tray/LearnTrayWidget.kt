/*
 * Custom view that shows the presenter's childList as a grid of clickable cards. onPrepare injects
 * dependencies, setupViews inflates the binding and configures the RecyclerView, and
 * observeViewModel pushes each new list into the adapter. setMode only asks the presenter to
 * reload, and the change reaches the grid through the observer. In the layout editor only a
 * preview layout is added, so binding and adapter stay unset.
 */
package com.prirevel.app.ui.learn.tray

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import card.CardModel
import com.prirevel.app.R
import childlist.ChildListViewModel
import com.prirevel.app.core.architecture.BaseView
import app.databinding2.ListCardBinding
import profile.adapter.ClickableListAdapter
import adapter.delegate.ListDelegationAdapter
import app.network4.NetworkClientFactory
import app.ui.BottomSpaceItemDecoration
import app.ui.DeviceLayoutHelper
import javax.inject.Inject

class LearnTrayWidget(context: Context, attributeSet: AttributeSet?) :
    BaseView<LearnTrayPresenter, ChildListViewModel>(context, attributeSet) {
    lateinit var binding: ListCardBinding

    /**
     * The adapter is set in setupRecycler, so reading it before setupViews, or in edit mode,
     * throws.
     */
    lateinit var adapter: ListDelegationAdapter<CardModel>

    /**
     * This field is read by setupRecycler, so onPrepare must inject it before setupViews runs.
     */
    @Inject
    lateinit var screenUtils: DeviceLayoutHelper

    // Lets the host handle a click; returning true skips the default navigation.
    var overrideNavigation: ((item: CardModel) -> Boolean)? = null

    private fun setupRecycler() {
        adapter = ListDelegationAdapter()

        // Default navigation runs when there is no callback and when the callback returns false.
        // Only an explicit true skips it.
        adapter.addDelegate(ClickableListAdapter { item ->
            if (overrideNavigation?.invoke(item) != true) presenter.openItem(item)
        })

        binding.list.adapter = adapter
        // The grid uses 6 columns in landscape and 4 in portrait. For example, eight cards fill
        // two rows in portrait, and six plus two in landscape.
        val count = if (screenUtils.isLandscape()) 6 else 4
        binding.list.layoutManager = GridLayoutManager(context, count)
        binding.list.addItemDecoration(BottomSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing)))
    }

    private fun refreshItems() {
        // The value is null until the presenter first sets it, and it is passed to the adapter
        // unchanged.
        val items = viewModel.childList.value
        adapter.setItems(items)
    }

    override fun setupViews() {
        if (isInEditMode) {
            val vi = LayoutInflater.from(context)
            addView(vi.inflate(R.layout.learn_tray_preview, this, false))
        } else {
            binding = ListCardBinding.inflate(LayoutInflater.from(context), this, false)
            binding.setViewModel(viewModel)
            // Setting a lifecycle owner lets binding expressions on LiveData update as values
            // change.
            binding.lifecycleOwner = lifecycleOwner

            setupRecycler()

            addView(binding.root)
        }
    }

    override fun onPrepare() {
        NetworkClientFactory.instance.createClient().injectLearnTrayWidget(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The emitted value is ignored here, because refreshItems reads childList again itself.
        viewModel.childList.observeValue {
            refreshItems()
        }
    }

    fun setMode(mode: LearnTrayMode) {
        presenter.loadMenu(mode)
    }

    override fun createPresenter(): LearnTrayPresenter {
        return LearnTrayPresenter(this)
    }

    /**
     * LEARN loads the cache's learn list and EXTRA loads its extra list.
     */
    enum class LearnTrayMode {
        LEARN,
        EXTRA,
    }
}
