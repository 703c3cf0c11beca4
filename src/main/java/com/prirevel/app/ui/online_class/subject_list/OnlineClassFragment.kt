/*
 * Shows a list of online classes under two tabs, "my class" (or a child's classes) and "browse",
 * and passes every load, paging, search, filter and tab change to OnlineClassPresenter. It then
 * redraws itself from the values that OnlineClassViewModel publishes. createExtraView inflates the
 * binding, setupViews wires the toolbar, tabs, search, refresh and list, and observeViewModel
 * turns the list and tab state into views. setupViews and observeViewModel both need that binding
 * to exist first. The launch options arrive as a hand-parcelled FragmentParam, and results from
 * the join-pin and preview screens come back through two result launchers.
 */
package com.prirevel.app.ui.online_class.subject_list

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.classes.ClassInfo
import app.databinding2.AbstractListScreenBinding
import app.course.ClassInfo as ClassListItem
import app.misc.setDebouncedClick
import app.network4.NetworkClientFactory
import onlineclass.ClassListTab
import onlineclass.OnlineClassActivityParam
import onlineclass.OnlineClassPresenter
import onlineclass.OnlineClassType
import onlineclass.OnlineClassViewModel
import app.onlineclass.adapter.OnlineClassDiffCallback
import app.onlineclass.adapter.OnlineClassListAdapter
import app.onlineclass.joinpin.JoinClassPinParam
import app.resources.ResourceProvider
import app.resources2.PrirevelColor
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.ui.DeviceLayoutHelper
import app.ui.ItemOffsetDecoration
import app.ui.widget.ToolbarIconAction
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import web.WebPageUrl
import adapter.delegate.ListDelegationAdapter
import com.prirevel.app.core.architecture.BaseFragment
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.join_class_pin.JoinClassPinActivity
import com.prirevel.app.online_class.preview_class.PreviewClassActivity
import com.prirevel.app.online_class.preview_class.PreviewClassData
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam
import com.prirevel.app.ui.web.MainWebActivity
import filter.FilterClassSheet
import javax.inject.Inject

/**
 * Dependencies are injected in onCreate, so resourceProvider, screenUtil and anything reading
 * them, such as isCompactLayout, are usable only after that call.
 */
class OnlineClassFragment: BaseFragment<OnlineClassPresenter, OnlineClassViewModel>() {

    /**
     * With the defaults the screen opens on the My Class tab, with no back icon and no extra
     * padding.
     */
    data class FragmentParam(
        val defaultPage: ClassListTab = ClassListTab.MY_CLASS,
        val showBackButton: Boolean = false,
        val topPadding:Int = 0,
        val activityParam: OnlineClassActivityParam = OnlineClassActivityParam(),
        val bottomPadding: Int = 0,
    ): Parcelable {
        /**
         * createFromParcel must read fields in exactly the order writeToParcel writes them;
         * reordering one side without the other misreads every field after the change.
         */
        companion object CREATOR: Parcelable.Creator<FragmentParam> {
            override fun createFromParcel(source: Parcel): FragmentParam {
                // A missing tab name fails at the non-null assertion, and a name that matches no
                // ClassListTab constant makes valueOf throw. The flag is read as true for any
                // nonzero int.
                return FragmentParam(
                    ClassListTab.valueOf(source.readString()!!),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readParcelable(FragmentParam::class.java.classLoader)!!,
                    source.readInt()
                )
            }

            /**
             * Every slot of the new array is null; the parcel machinery fills them.
             */
            override fun newArray(size: Int) = arrayOfNulls<FragmentParam>(size)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * The tab is stored by its constant name, so renaming a ClassListTab constant breaks
         * restoring a param written before the rename.
         */
        override fun writeToParcel(source: Parcel, flags: Int) {
            source.writeString(defaultPage.name)
            source.writeInt(if (showBackButton) 1 else 0)
            source.writeInt(topPadding)
            source.writeParcelable(activityParam, flags)
            source.writeInt(bottomPadding)
        }
    }

    companion object {
        /**
         * The param is stored on the new fragment so that fragmentParam can read it back,
         * including after the system recreates the fragment.
         */
        fun newInstance(param: FragmentParam) = OnlineClassFragment().apply { putFragmentParam(param) }
    }

    private lateinit var binding: AbstractListScreenBinding
    /**
     * The adapter starts with no delegates; initRecyclerView adds the class-item delegate before
     * attaching the adapter.
     */
    private val adapter by lazy { ListDelegationAdapter<ClassListItem>() }
    /**
     * A two-column grid, used only when isCompactLayout is false.
     */
    private val gridManager by lazy { GridLayoutManager(context, 2) }
    private val linearManager by lazy { LinearLayoutManager(context) }

    @Inject lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var screenUtil: DeviceLayoutHelper

    private val fragmentParam: FragmentParam by fragmentParamProvider<FragmentParam>()

    /**
     * This is true unless the device is a tablet and also in landscape; a phone, or a tablet in
     * portrait, gets the single-column list. It is worked out once per fragment instance.
     */
    private val isCompactLayout: Boolean by lazy {
        !screenUtil.isTablet() || !screenUtil.isLandscape()
    }

    /**
     * Result launchers have to be registered while the fragment is being created, which is why
     * they are field initializers. A successful join reloads the current page.
     */
    private val joinPinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.refreshPage()
        }
    }

    /**
     * When the preview screen reports success, the screen moves to the My Class tab.
     */
    private val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.switchOnlineClassType(ClassListTab.MY_CLASS)
        }
    }

    /**
     * Each item gets the same spacing on all four sides, so the gap between two items is twice the
     * value: an 8px vertical spacing gives 16px between rows.
     */
    private fun compactItemDecoration(): ItemOffsetDecoration {
        val horizontalSpacing = resources.getDimensionPixelSize(DimenIds.spacingHorizontal)
        val verticalSpacing = resources.getDimensionPixelSize(DimenIds.spacingVertical)
        return ItemOffsetDecoration { outRect, itemPosition, parent ->
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
        }
    }

    /**
     * This applies the same per-side spacing as the compact decoration, but it is paired with the
     * two-column grid.
     */
    private fun gridItemDecoration(): ItemOffsetDecoration {
        val horizontalSpacing = resources.getDimensionPixelSize(DimenIds.spacingHorizontal)
        val verticalSpacing = resources.getDimensionPixelSize(DimenIds.spacingVertical)
        return ItemOffsetDecoration { outRect, _, v ->
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
        }
    }

    private fun initRecyclerView() {
        // The delegate hands both the detail data and the preview data to openClassScreen, which
        // picks one based on join state and mode.
        adapter.addDelegate(OnlineClassListAdapter(
            presenter.onlineClassBridge
        ) {detail, preview ->
            openClassScreen(detail, preview)
        })

        // The layout manager and decoration are chosen once here; the scroll listener below picks
        // its manager by the same test, so the two always match.
        if (isCompactLayout) {
            binding.listView.layoutManager = linearManager
            binding.listView.addItemDecoration(compactItemDecoration())
        } else {
            binding.listView.layoutManager = gridManager
            binding.listView.addItemDecoration(gridItemDecoration())
        }

        binding.listView.adapter = adapter

        // Loads the next page when a downward scroll reaches the last item.
        binding.listView.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            private var firstVisiblesItems: Int = 0
            private var visibleItemsCount: Int = 0
            private var totalItemsCount: Int = 0

            // GridLayoutManager extends LinearLayoutManager, so findFirstVisibleItemPosition works
            // for either choice.
            private val layoutManager = if(isCompactLayout) linearManager else gridManager

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and layout passes with dy of 0 never trigger paging.
                if (dy > 0) {
                    visibleItemsCount = layoutManager.childCount
                    totalItemsCount = layoutManager.itemCount
                    firstVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                    // For example, 5 children on screen, first visible position 15 and 20 items
                    // gives 5 + 15 >= 20, so the next page is requested. This can be called on
                    // every further downward scroll event while the end stays in view.
                    if (visibleItemsCount + firstVisiblesItems >= totalItemsCount) {
                        //End of list
                        presenter.loadNextPage()
                    }
                }
            }
        })
    }

    private fun initRefresh() {
        // The pull spinner is cleared at once instead of waiting for the reload to finish.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            presenter.refreshPage()
        }
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(StringIds.toolbarTitle)
        // Two right-side icons with the same tint open the timetable page and the join-by-pin
        // screen.
        binding.toolbar.setRightIcon(
            listOf(
                ToolbarIconAction(
                    DrawableIds.iconTimetable,
                    tint = { PrirevelColor.darkPrimary },
                    onClick = this::openTimetable,
                ),
                ToolbarIconAction(
                    DrawableIds.iconJoinPin,
                    tint = { PrirevelColor.darkPrimary },
                    onClick = this::openJoinPin,
                ),
            )
        )
        // The back icon goes through the activity's back dispatcher, so any back callbacks
        // registered there still run.
        if (fragmentParam.showBackButton) {
            binding.toolbar.setLeftIcons(
                listOf(
                    ToolbarIconAction(
                        DrawableIds.iconBack,
                        onClick = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                    ),
                )
            )
        }
    }

    private fun initFilterAndTabs() {
        val defaultPage = fragmentParam.defaultPage
        // The starting tab is applied before the click handlers below are set.
        presenter.switchOnlineClassType(defaultPage)

        // Only top and bottom padding come from the param; left and right are set to 0.
        binding.root.setPadding(0, fragmentParam.topPadding, 0, fragmentParam.bottomPadding)

        // addButton switches to the browse tab and backButton back to the My Class tab;
        // observeViewModel updates their selected state.
        binding.addButton.setDebouncedClick {
            presenter.switchOnlineClassType(ClassListTab.BROWSE)
        }
        binding.backButton.setDebouncedClick {
            presenter.switchOnlineClassType(ClassListTab.MY_CLASS)
        }
        binding.filterIcon.setDebouncedClick {
            openFilter()
        }
        
        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone never searches; only clearing the text to empty searches, with an
                // empty keyword. A null text is ignored.
                if (newText?.isEmpty() == true){
                    presenter.searchByKeyword(newText)
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is sent as an empty keyword.
                presenter.searchByKeyword(query.orEmpty())
                return true
            }

        })
        binding.searchView.setOnCloseListener {
            presenter.searchByKeyword("")
            // Returning false lets SearchView keep its default close behaviour after the keyword
            // is reset.
            false
        }

        // In child-class mode, the tab label changes and the child id from the param goes to the
        // view model; in every other mode the id is cleared to null.
        if (fragmentParam.activityParam.viewOnlineClassType == OnlineClassType.CHILD_CLASS) {
            binding.backButton.text = getString(StringIds.childClassLabel)
            viewModel.selectedChildId = fragmentParam.activityParam.childId
        } else {
            binding.backButton.text = getString(StringIds.myClassLabel)
            viewModel.selectedChildId = null
        }
    }

    private fun openClassScreen(detailOnlineClassParam: ClassInfo, previewClassData: PreviewClassData){
        // In child-class mode, tapping a class opens nothing.
        if (fragmentParam.activityParam.viewOnlineClassType != OnlineClassType.CHILD_CLASS) {
            // A class already joined opens its detail screen directly. Otherwise the preview goes
            // through previewLauncher, so a successful result there switches to the My Class tab.
            if (detailOnlineClassParam.hasJoin) {
                startActivity(DetailOnlineClassActivity.createIntent(requireContext(), detailOnlineClassParam))
            } else {
                previewLauncher.launch(
                    PreviewClassActivity.createIntent(
                        requireContext(),
                        previewClassData.apply { helpSupportUrl = viewModel.helpFeedbackUrl.value }
                    )
                )
            }
        }
    }
    
    private fun openJoinPin() {
        // The pin screen gets the child id from the param, and a successful join reloads the page
        // through joinPinLauncher.
        joinPinLauncher.launch(
            JoinClassPinActivity.createIntent(
                requireContext(),
                JoinClassPinParam(fragmentParam.activityParam.childId)
            )
        )
    }

    /**
     * Opens a fixed timetable page inside the app's web activity.
     */
    private fun openTimetable() {
        startActivity(
            MainWebActivity.createIntent(
                requireContext(),
                WebPageUrl("https://question.learning.example/app/class/timetable/list")
            )
        )
    }

    private fun openFilter(){
        // The sheet starts from whatever onlineClassDetails holds at the moment of the tap.
        val sheet = FilterClassSheet.create(viewModel.onlineClassDetails.value)
        bindFilter(sheet)

        // The sheet is shown on the activity's fragment manager under its tag, by which onCreate
        // finds a sheet that the system brings back with this screen.
        sheet.show(requireActivity().supportFragmentManager, "FilterClassSheet")
    }

    // Both callbacks dismiss the sheet after passing the result to the presenter.
    private fun bindFilter(sheet: FilterClassSheet) {
        sheet.onClear = {
            presenter.clearFilter()
            sheet.dismiss()
        }
        sheet.onFilterClass = {
            presenter.applyFilter(it)
            sheet.dismiss()
        }
    }

    /**
     * The page reloads each time the screen returns to the foreground, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        presenter.refreshPage()
    }

    /**
     * The view model is bound before any init step runs, and the tabs are set before the list gets
     * its adapter.
     */
    override fun setupViews() {
        binding.setViewModel(viewModel)
        initToolbar()
        initFilterAndTabs()
        initRefresh()
        initRecyclerView()
    }

    override fun createExtraView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it, and its root becomes the fragment's view.
        binding = AbstractListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.classList.observeValue {
            // The diff compares the adapter's current items with the new list, so only changed
            // rows are redrawn.
            adapter.setItemsWithDiff(it, OnlineClassDiffCallback(adapter.getItems(), it))
        }

        // The selected tab decides which tab button is highlighted and whether the header is
        // shown.
        viewModel.selectedTab.observeValue {
            when (it) {
                ClassListTab.MY_CLASS -> {
                    binding.backButton.isSelected = true
                    binding.addButton.isSelected = false
                    binding.headerLayout.isVisible = false
                }

                ClassListTab.BROWSE -> {
                    // In child-class mode, browsing is not done here: the main parent screen opens
                    // on its class tab and the hosting activity finishes.
                    if(fragmentParam.activityParam.viewOnlineClassType == OnlineClassType.CHILD_CLASS){
                        startActivity(MainParentActivity.newIntent(requireContext(), MainParentParam(MainParentActivity.Tab.CLASS)))
                        requireActivity().finish()
                    } else {
                        binding.backButton.isSelected = false
                        binding.addButton.isSelected = true
                        binding.headerLayout.isVisible = true
                    }
                }
            }

        }
        // When this flag is true, the empty layout replaces the refreshable list; when false, the
        // list is shown.
        viewModel.currentTabReady.observeState {
            binding.emptyLayout.isVisible = it
            binding.refreshLayout.isVisible = it.not()
        }

        viewModel.classAndChildReady.observeState {
            // Once the flag turns true outside child-class mode, the screen moves to the browse
            // tab.
            if (it && fragmentParam.activityParam.viewOnlineClassType != OnlineClassType.CHILD_CLASS) {
                presenter.switchOnlineClassType(ClassListTab.BROWSE, true)
            }
        }
    }

    /**
     * The presenter is given this fragment as its view.
     */
    override fun createPresenter() = OnlineClassPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after the superclass onCreate and before anything reads the injected
        // fields. Callbacks on a sheet brought back by the system are set again here, because
        // lambda properties are not restored with it.
        NetworkClientFactory.instance.createClient().injectOnlineClassFragment(this)
        (requireActivity().supportFragmentManager.findFragmentByTag("FilterClassSheet") as? FilterClassSheet)
            ?.let(::bindFilter)
    }
}
