/*
 * Hosts the main tab screen: a bottom navigation bar switches between a quiz fragment and an
 * online class fragment in one container, while two further tabs open modes of a bottom tray
 * instead of changing fragments. Tab changes from clicks, the launch intent and back presses go to
 * the presenter. An observer of the view model's current tab commits the matching fragment
 * transaction when the bar shows a different tab. Back presses reach handleBackPress through a
 * wrapped window callback, and each resume may trigger a rating prompt.
 */
package com.prirevel.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.prirevel.app.R
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.online_class.subject_list.OnlineClassFragment
import app.databinding2.MainNavBinding
import app.learn.tray.LearnTrayController
import app.main.MainPresenter
import app.main.TabParcel
import app.main.TabViewModel
import app.network4.NetworkClientFactory
import app.quiz2.QuizFragment
import app.resources2.NavTab
import app.resources2.PdsSnackBar
import app.ui.support.SupportFragment
import app.util2.getCoreActivityParam
import app.util2.notificationPermissionRequester
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class MainActivity : CoreActivity<MainPresenter, TabViewModel>() {

    companion object {
        /**
         * Builds the launch intent. With CLEAR_TOP, any activities above an existing instance in
         * the task are cleared. The TabParcel under the "PARAM" extra chooses the starting tab
         * through restoreTabState and setupBottomSheet.
         */
        fun createIntent(context: Context, param: TabParcel) =
            Intent(context, MainActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                putExtra("PARAM", param)
            }
    }

    @Inject
    lateinit var trayNavigationService: LearnTrayController
    private lateinit var binding: MainNavBinding
    private lateinit var frameLayout: FrameLayout
    private var lastBackPressedAt: Long = 0L
    /**
     * Falls back to a default TabParcel when no parameter is found, so restoreTabState and
     * setupBottomSheet can read tabState without null checks.
     */
    val param: TabParcel by lazy { getCoreActivityParam() ?: TabParcel() }

    /**
     * Reuses the fragment the manager already holds under the HOME tag, such as after recreation,
     * so no second copy is added. A tag holding another type falls through to a new QuizFragment.
     */
    private val homeFragment: QuizFragment by lazy {
        findFragmentForTab(NavTab.HOME) as? QuizFragment
            ?: QuizFragment()
    }
    /**
     * Reuses an existing fragment by tag, as homeFragment does. A new instance gets bottom padding
     * equal to the bottom navigation height.
     */
    private val classFragment: Fragment by lazy {
        findFragmentForTab(NavTab.CLASS) ?: OnlineClassFragment.newInstance(
            OnlineClassFragment.FragmentParam(
                bottomPadding = resources.getDimensionPixelSize(
                    R.dimen.bottom_navigation_height
                )
            )
        )
    }

    private val tabFragments by lazy {
        mapOf(
            NavTab.HOME to homeFragment,
            NavTab.CLASS to classFragment,
        )
    }

    /**
     * Built as a field initializer, so it exists once the activity is constructed;
     * requestPermission runs at the end of initViews.
     */
    private val startupHelper =
        notificationPermissionRequester(this)

    // Passes every key press on to default handling by default.
    private var onKeyDownListener: (Int, KeyEvent?) -> Boolean = { _, _ -> false }

    /**
     * Only a non-HOME starting tab is pushed to the presenter here; a HOME start is committed
     * directly in setupBottomSheet instead.
     */
    private fun restoreTabState() {
        if (param.tabState != NavTab.HOME) {
            presenter.setCurrentTab(param.tabState)
            presenter.selectTab(param.tabState)
        }
    }

    private fun setupBottomSheet() {
        // Dismissing the tray sets the current tab back to the tab that stayed selected
        // underneath. The change-to-home action also reloads the quiz list.
        trayNavigationService.show(
            binding.learnTray,
            binding.bottomSheetBackground,
            onDismiss = {
                presenter.setCurrentTab(viewModel.selectedTab)
            },
            onChangeToHome = {
                presenter.setCurrentTab(NavTab.HOME)
                homeFragment.refreshQuizzes()
            }
        )
        frameLayout = binding.frameLayout
        // Only a HOME start commits the first transaction here, using the view model's selected
        // tab; other starting tabs were handed to the presenter by restoreTabState.
        if (param.tabState == NavTab.HOME) {
            switchToTab(viewModel.selectedTab)
                .commit()
        }
    }

    /**
     * True for any selected tab other than the two tray tabs. switchToTab uses it so that opening
     * the tray re-reports the tab already shown rather than a tray tab.
     */
    private val isNavigableTab: Boolean
        get() = viewModel.selectedTab != NavTab.LEARN &&
            viewModel.selectedTab != NavTab.EXTRA

    override fun onPreCreate() {
        super.onPreCreate()
        // trayNavigationService is lateinit, so this injection must run before setupBottomSheet or
        // onTabSelected reads it. Otherwise the read throws UninitializedPropertyAccessException.
        NetworkClientFactory.instance.createClient().injectMainActivity(this)
    }

    private fun findFragmentForTab(tab: NavTab): Fragment? {
        // Tags are the tab index as a string, the same tag switchToTab passes to add, which lets
        // the lazy fragment properties find existing instances.
        return supportFragmentManager.findFragmentByTag(tab.index.toString())
    }

    private fun setupStatusBar() {
        // Below API 23 the status bar is left unchanged. From API 23 it is white with dark icons,
        // and LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun initViews() {
        // The binding must be inflated first, since setupBottomSheet and the bottomNav handlers
        // below read it.
        binding = inflateBinding(R.layout.activity_main)
        restoreTabState()
        setupStatusBar()
        setupBottomSheet()
        initAnalytics()
        binding.bottomNav.onClickTab = ::onTabSelected
        binding.bottomNav.onClickPrirevelAI = ::onPrirevelAiClicked
        startupHelper.requestPermission()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // snapshotFlow emits the current value when collected, then again whenever the snapshot
        // state read in the block changes. Collection stops with lifecycleScope. Comparing against
        // the bar's selected tab skips the transaction when the bar already shows that tab.
        snapshotFlow { viewModel.currentTab }
            .onEach {
                if (it != binding.bottomNav.selectedTab) {
                    binding.bottomNav.selectedTab = it
                    switchToTab(it)
                        .commit()
                }
            }.launchIn(
                lifecycleScope
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = window.callback
        // Wrapping after super.onCreate keeps the existing callback for delegation, so only
        // back-key presses are rerouted to handleBackPress.
        window.callback = WindowCallbackWrapper(callback, this)
    }

    private fun onTabSelected(tab: NavTab) {
        when (tab) {
            NavTab.HOME, NavTab.CLASS -> trayNavigationService.collapse()
            else -> {}
        }
        // Only the presenter is told; this method commits no fragment transaction itself.
        presenter.setCurrentTab(tab)
    }

    /**
     * Opens the web view for the aiTutor entry of the stored web view list, passing an empty
     * string when the list or entry is null.
     */
    private fun onPrirevelAiClicked() {
        startActivity(
            presenter.webViewNavigationService
                .createIntent(
                    this,
                    presenter.webViewSharedPreferenceService.getWebViewList()?.aiTutor
                        ?: ""
                )
        )
    }

    /**
     * Builds but does not commit the transaction; callers commit it. HOME and CLASS hide every
     * visible fragment, add the target on first use under its index tag, show it and report the
     * selection. LEARN and EXTRA only open a tray mode and leave the transaction empty.
     */
    private fun switchToTab(state: NavTab): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        val current = viewModel.selectedTab
        when (state) {
            NavTab.HOME, NavTab.CLASS ->
                trayNavigationService
                    .collapse()
            else -> {}
        }
        if (state != NavTab.LEARN && state != NavTab.EXTRA) {
            when {
                // Slide direction follows NavTab ordering against the selected tab: a target
                // ordered after it slides in from the right, and one before it slides in from the
                // left. The same tab gets no custom animation, and tray tabs never animate.
                current < state -> transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )

                current > state -> transaction.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
        }
        when (state) {
            NavTab.HOME -> {
                hideVisibleFragments(transaction)
                if (!homeFragment.isAdded) {
                    transaction.add(
                        R.id.main_frame,
                        homeFragment,
                        state.index.toString()
                    )
                }
                transaction.show(homeFragment)
                presenter.selectTab(state)
            }

            NavTab.CLASS -> {
                hideVisibleFragments(transaction)
                if (!classFragment.isAdded) {
                    transaction.add(
                        R.id.main_frame,
                        classFragment,
                        state.index.toString()
                    )
                }
                transaction.show(classFragment)
                presenter.selectTab(state)
            }

            NavTab.LEARN -> {
                trayNavigationService.showLearnMode()
                // Re-reports the non-tray tab underneath, so the selection does not move to the
                // tray tab while the tray is open.
                if (isNavigableTab) presenter.selectTab(viewModel.selectedTab)
            }

            NavTab.EXTRA -> {
                trayNavigationService.showExtraMode()
                if (isNavigableTab) presenter.selectTab(viewModel.selectedTab)
            }
        }
        return transaction
    }

    private fun hideVisibleFragments(transaction: FragmentTransaction) {
        // Hides every added, visible fragment in the manager, not only the two tab fragments.
        // Hiding the target too does no harm, because its show is queued later in the same
        // transaction.
        supportFragmentManager.fragments
            .filter { it.isAdded && it.isVisible }
            .forEach(transaction::hide)
    }

    // Back on the home tab needs a second press within two seconds to exit.
    internal fun handleBackPress(): Boolean {
        // Worked case: a first press at 10000 ms stores that time and shows the snackbar. A press
        // at 11500 ms is 1500 ms later and finishes; one at 12500 ms is 2500 ms later and restarts
        // the wait. Since lastBackPressedAt starts at 0, the first press always shows the
        // snackbar.
        when (viewModel.currentTab) {
            NavTab.HOME -> {
                val now = System.currentTimeMillis()
                if (now - lastBackPressedAt < 2000L) {
                    finish()
                } else {
                    lastBackPressedAt = now
                    PdsSnackBar.make(
                        this,
                        "Please click BACK again to exit",
                        PdsSnackBar.Duration.SHORT
                    ).show()
                }
            }

            // From a tray tab, back collapses the tray and returns to the tab underneath, or to
            // HOME if that tab is neither HOME nor CLASS.
            NavTab.LEARN, NavTab.EXTRA -> {
                val selected = viewModel.selectedTab
                trayNavigationService.collapse()
                when (selected) {
                    NavTab.HOME, NavTab.CLASS -> presenter.setCurrentTab(selected)
                    else -> presenter.setCurrentTab(NavTab.HOME)
                }
            }

            else -> presenter.setCurrentTab(NavTab.HOME)
        }
        // Always true, so the wrapper reports the back key as consumed and default back handling
        // never runs.
        return true
    }

    /**
     * Starts analytics and crash reporting with the application object; called from initViews.
     */
    private fun initAnalytics() {
        AppCenter.start(
            application,
            "<APP_CENTER_SECRET>",
            Analytics::class.java,
            Crashes::class.java
        )
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the first one after creation.
        if (presenter.isReviewPromptDue()) promptRating()
    }

    private fun promptRating() {
        // The prompt is marked before either prompt is shown. Premium users get the in-app review
        // flow; others get a SupportFragment dialog tagged "rating".
        presenter.userRepository.markRatingPrompted()
        if (presenter.hasPremiumAccess()) {
            requestReview()
        } else {
            SupportFragment(presenter.userRepository)
                .show(supportFragmentManager, "rating")
        }
    }

    private fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        // The review screen is launched only when the request succeeds; a failed request is
        // dropped without feedback.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(this, request.result)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A listener returning true consumes the key; otherwise the default handling runs.
        return if (onKeyDownListener(keyCode, event)) true
        else super.onKeyDown(keyCode, event)
    }

}
