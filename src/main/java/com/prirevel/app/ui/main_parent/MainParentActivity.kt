/*
 * Hosts the parent's main screen, where a bottom navigation view drives the NavController of the
 * parent nav host, with one destination per tab. The launch MainParentParam gives the starting
 * tab, and initViews writes it into the view model. The selectedTab observer then selects that
 * menu item, which fires onNavItemSelected to navigate. lastNavTab stops a tab from navigating
 * again to the screen it already shows. The activity also starts AppCenter, asks for notification
 * permission, may show a rating prompt on each resume, and needs a double back press to exit from
 * the children screen.
 */
package com.prirevel.app.ui.main_parent

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.databinding2.BaseMainBinding
import app.premium.PremiumScreenParams
import com.prirevel.app.R
import app.resources2.PdsSnackBar
import app.ui.support.SupportFragment
import app.util2.activityParamProvider
import app.util2.notificationPermissionRequester
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.online_class.subject_list.OnlineClassFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mainparent.MainParentPresenter
import onlineclass.ClassListTab

class MainParentActivity : CoreActivity<MainParentPresenter, MainParentViewModel>() {

    /**
     * resId is the bottom navigation menu item id that onTabStateChanged selects for this tab.
     */
    enum class Tab(private val index: Int, val resId: Int) {
        CHILDREN(0, R.id.navigation_my_child),
        CLASS(1, R.id.navigation_class),
        SUBSCRIPTION(2, R.id.navigation_subscription),
        MENU(3, R.id.navigation_menu)
    }

    companion object {
        fun newIntent(context: Context, param: MainParentParam): Intent {
            val intent = Intent(context, MainParentActivity::class.java)
            // CLEAR_TOP removes any activities above an existing instance, and NEW_TASK lets
            // callers start it from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("PARAM", param)
            return intent
        }
    }

    private lateinit var binding: BaseMainBinding
    /**
     * True for two seconds after a first back press on the children screen, and read by the next
     * press.
     */
    private var exitPending = false
    // Last tab navigated to: 1 children, 2 class, 3 subscription, 4 menu
    private var lastNavTab = 0
    /**
     * Lazy because the nav host fragment can only be found after initViews has inflated the
     * layout.
     */
    private val navController by lazy { createNavController() }
    private val tabParam by activityParamProvider<MainParentParam>()

    private val notificationPermission = notificationPermissionRequester(this)


    private fun createNavController(): NavController {
        return Navigation.findNavController(this, R.id.parent_nav_host_fragment)
    }

    private fun startAppCenter() {
        AppCenter.start(
            this@MainParentActivity.application,
            "<APP_CENTER_APP_SECRET>",
            Analytics::class.java, Crashes::class.java
        )
    }

    private fun setupBottomNav() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(::onNavItemSelected)
        // A null tint list shows the menu icons in their own drawable colors instead of the
        // default tint.
        binding.bottomNavigationView.itemIconTintList = null
    }

    /**
     * Runs asynchronously, and the review flow launches only when the request succeeds, so a
     * failed request shows nothing.
     */
    private fun requestReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val reviewFlow = reviewManager.requestReviewFlow()
        reviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                reviewManager.launchReviewFlow(this@MainParentActivity, reviewInfo)
            }
        }
    }

    /**
     * Each known item navigates only when lastNavTab differs and then returns true, which marks
     * the item as selected. An unknown id returns false and leaves the selection unchanged.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.navigation_my_child) {
            val currentDestination = navController.currentDestination
            // Also skips when the nav controller already shows the children destination, even
            // while lastNavTab is still 0.
            if (
                (currentDestination == null || currentDestination.id != R.id.navigation_my_child)
                &&
                (lastNavTab != 1)
            ) {
                navController.navigate(R.id.action_parent)
                lastNavTab = 1
            }
            return true

        } else if (id == R.id.navigation_class) {
            if (lastNavTab != 2) {
                // For example, a launch with Tab.CLASS opens the class list on BROWSE, while the
                // default Tab.CHILDREN opens it on MY_CLASS.
                val tab = if (tabParam.tabState == Tab.CLASS) ClassListTab.BROWSE else ClassListTab.MY_CLASS
                val args = bundleOf("PARAM" to OnlineClassFragment.FragmentParam(
                    tab,
                    topPadding = resources.getDimensionPixelSize(R.dimen.dp_48)
                ))
                navController.navigate(R.id.action_class, args)
                lastNavTab = 2
            }
            return true

        } else if (id == R.id.navigation_subscription) {
            if (lastNavTab != 3) {
                val args = bundleOf("PARAM" to PremiumScreenParams(
                    paddingTop = resources.getDimensionPixelSize(R.dimen.dp_20)
                ))
                navController.navigate(R.id.premiumFragment, args)
                lastNavTab = 3
            }
            return true

        } else if (id == R.id.navigation_menu) {
            if (lastNavTab != 4) {
                navController.navigate(R.id.action_global_navigation_menu)
                lastNavTab = 4
            }
            return true
        }
        return false
    }

    private fun onTabStateChanged(tab: Tab) {
        // Setting selectedItemId fires onNavItemSelected, so the actual navigation happens there.
        binding.bottomNavigationView.selectedItemId = tab.resId
    }

    private fun onSubscriptionVisibilityChanged(visible: Boolean) {
        // The showExitHint value is bound to the visibility of the subscription menu item.
        binding.bottomNavigationView.menu.findItem(R.id.navigation_subscription).isVisible = visible
    }

    private fun applyStatusBarStyle() {
        // The light status bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun syncTabState() {
        // The selectedTab observer applies this value to the bottom bar, which navigates to the
        // launch tab.
        viewModel.selectedTab.value = tabParam.tabState
    }

    /**
     * Launches the Play in-app review when the presenter allows it, and otherwise shows a
     * SupportFragment dialog tagged "rating".
     */
    private fun showRatingPrompt() {
        presenter.isEnabled()
        if (presenter.isEnabled()) {
            requestReview()

        } else {
            val fragment = SupportFragment(presenter.userRepository)
            fragment.show(supportFragmentManager, "rating")
        }
    }

    override fun initViews() {
        binding = inflateBinding(R.layout.activity_main_parent)
        applyStatusBarStyle()
        startAppCenter()
        setupBottomNav()
        syncTabState()
        notificationPermission.requestPermission()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.selectedTab, ::onTabStateChanged)
        observeValue(viewModel.showExitHint, ::onSubscriptionVisibilityChanged)
    }

    override fun createPresenter(): MainParentPresenter {
        return MainParentPresenter(this)
    }

    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        val id = currentDestination?.id
        // From the children screen, back exits only when pressed twice; the other branches change
        // the screen instead.
        if (id == R.id.navigation_my_child) {
            // A second back press within two seconds closes the app
            lifecycleScope.launch {
                if (exitPending) {
                    finish()
                    return@launch
                }
                exitPending = true
                PdsSnackBar.make(
                    this@MainParentActivity,
                    "Please click BACK again to exit",
                    PdsSnackBar.Duration.SHORT
                ).show()
                // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is
                // destroyed during the wait.
                delay(2000)
                exitPending = false
            }

        } else if (id == R.id.premiumFragment || id == R.id.navigation_menu) {
            // Selecting the children item sends the back press through the listener, so it
            // navigates to children instead of popping the stack.
            binding.bottomNavigationView.selectedItemId = R.id.navigation_my_child

        } else {
            navController.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the presenter decides how often the prompt appears.
        if (presenter.shouldShowReminder()) {
            showRatingPrompt()
        }
    }
}
