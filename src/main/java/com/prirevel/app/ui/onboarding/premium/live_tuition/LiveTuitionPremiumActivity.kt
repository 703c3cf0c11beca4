/*
 * Shows the live tuition premium screen in Compose and passes its subject toggle, confirm and
 * toggle-all events to the presenter, while the screen reads its state from the view model. The
 * toolbar's right label starts the activity from the presenter's exam subject intent through a
 * result launcher, and onResult decides what happens when that activity returns.
 */
package com.prirevel.app.ui.onboarding.premium.live_tuition

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.main.MainActivity
import app.main.TabParcel
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.tuition.ui.LiveTuitionPremiumPresenter
import app.tuition.ui.LiveTuitionPremiumViewModel
import app.tuition.ui.liveTuitionPremiumScreen
import app.util2.setContentViewWithCompose

class LiveTuitionPremiumActivity : CoreActivity<LiveTuitionPremiumPresenter, LiveTuitionPremiumViewModel>() {

    override fun initViews() {
        setToolbarTitle(getString(StringIds.liveTuitionPremiumTitle))
        toolbarWidget.setRightLabel(getString(StringIds.toolbarRightLabel))
        // A function reference is used so that each tap asks the presenter for a new intent at the
        // moment of launch.
        toolbarWidget.setOnClickRightLabel(::launchOnboarding)

        setContentViewWithCompose {
            coreAppTheme {
                // The three lambdas are passed by position, so their order must match the screen
                // function's parameters: subject position, then confirm, then the all-subjects
                // checkbox state.
                liveTuitionPremiumScreen(
                    viewModel,
                    { position -> presenter.onToggleSubject(position) },
                    { presenter.onClickConfirm() },
                    { isChecked -> presenter.onToggleAll(isChecked) }
                )
            }
        }
    }

    /**
     * AndroidX requires this registration before the activity is started, and a field initializer
     * meets that rule.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onResult)

    private fun launchOnboarding() {
        resultLauncher.launch(presenter.createExamSubjectIntent())
    }

    // A cancelled result sends the user on to the main screen
    private fun onResult(result: ActivityResult) {
        // Any result code other than RESULT_CANCELED leaves the user on this screen.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            startActivity(MainActivity.createIntent(this, TabParcel()))
            // Finishing removes this activity from the back stack, so Back from the main screen
            // does not return here.
            finish()
        }
    }

    override fun createPresenter(): LiveTuitionPremiumPresenter {
        return LiveTuitionPremiumPresenter(this)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, LiveTuitionPremiumActivity::class.java)
    }
}
