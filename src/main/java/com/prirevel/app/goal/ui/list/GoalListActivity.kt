/*
 * Shows the user's goals and launches other screens for result. The presenter is built from a
 * UserSubscription parameter. Goals are reloaded on every resume. The toolbar add icon and list
 * item clicks go to the presenter, which causes intents to be emitted on the view model's
 * navigation flow. Each emitted intent is launched through resultLauncher.
 */
package com.prirevel.app.goal.ui.list

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Surface
import androidx.lifecycle.lifecycleScope
import com.prirevel.app.core.architecture.CoreActivity
import app.goal.list.GoalListPresenter
import app.goal.list.GoalListScreen
import app.goal.list.GoalListViewModel
import parcel.UserSubscription
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.ui.widget.ToolbarIconAction
import app.util2.activityParamProvider
import app.util2.setContentViewWithCompose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GoalListActivity : CoreActivity<GoalListPresenter, GoalListViewModel>() {
    private val componentLazy: Lazy<UserSubscription> = activityParamProvider()

    // Closes the screen when the launched screen did not succeed and there are still no goals
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // Android delivers the result before onResume, so this checks the list as it was
                // last loaded. For example, if a user with zero goals cancels adding one, the
                // activity finishes.
                if (viewModel.goals.isEmpty()) {
                    finish()
                }
            }
        }

    val component: UserSubscription
        get() {
            return componentLazy.value
        }

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                Surface{
                    GoalListScreen(
                        viewModel = viewModel,
                        onItemClick = presenter::onItemClicked
                    )
                }            }
        }
        setToolbarTitle(getString(StringIds.goalListTitle))
        // The list holds exactly one action, so the toolbar shows only the add icon.
        getToolbarWidget().setRightIcon(
            listOf(
                ToolbarIconAction(
                    icon = DrawableIds.icAddGoal,
                    tint = { PrirevelColor.darkPrimary },
                    onClick = { presenter.addGoal() }
                )
            )
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Collection runs in lifecycleScope, so it lasts until the activity is destroyed.
        viewModel.navigationChannelFlow.onEach {
            resultLauncher.launch(it)
        }.launchIn(lifecycleScope)
    }

    override fun createPresenter(): GoalListPresenter {
        return GoalListPresenter(this, component)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a launched screen, so the list picks up
        // goals that were added or edited there.
        presenter.loadGoals()
    }

}
