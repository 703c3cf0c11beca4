/*
 * Shows the premium cancellation reason screen as Compose content and sends reason, continue and
 * cancel clicks to the presenter. The public resultLauncher lets other code start the next screen
 * for a result. When that screen returns 1 or 2, this activity sets the same result and finishes.
 * Back presses do nothing, so the user leaves only through the screen's buttons or a forwarded
 * result.
 */
package com.prirevel.app.ui.premium_subscription.cancel_reason

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.premium.cancel.PremiumCancelReasonPresenter
import app.premium.cancel.PremiumCancelReasonViewModel
import app.premium.cancel.Screen
import com.prirevel.app.core.architecture.CoreActivity
import app.resources2.AppTheme
import app.resources2.StringIds
import app.util2.setContentViewWithCompose
import app.ui.widget.ToolbarStyle

/**
 * resultLauncher is set up in a property initializer, which runs during construction, before the
 * activity is started, as registerForActivityResult requires.
 */
class PremiumCancelReasonActivity : CoreActivity<PremiumCancelReasonPresenter, PremiumCancelReasonViewModel>() {

    // Passes result codes 1 and 2 from the launched screen on and closes this one
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // Other codes, such as RESULT_OK (-1) or RESULT_CANCELED (0), match no branch, so this
            // screen stays open.
            1 -> {
                setResult(1)
                finish()
            }
            2 -> {
                setResult(2)
                finish()
            }
        }
    }

    override fun initViews() {
        setToolbarTitle(getString(StringIds.premiumCancelTitle))
        toolbarWidget.setStyle(ToolbarStyle(addExtraStatusBarPadding = false))
        setContentViewWithCompose {
            AppTheme {
                Screen(
                    viewModel = viewModel,
                    onClickReason = { index -> presenter.selectReason(index) },
                    onClickContinue = { presenter.openCancelConfirm(this@PremiumCancelReasonActivity) },
                    onClickCancel = { presenter.navigateToHome(this@PremiumCancelReasonActivity) }
                )
            }
        }
    }

    /**
     * The override does not call super, so the default step of finishing the activity never runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    override fun createPresenter() = PremiumCancelReasonPresenter(this)

    companion object {
        // Takes no parameter. The caller gets the 1 or 2 result only if it starts this screen for
        // a result and not with plain startActivity.
        fun createIntent(context: Context): Intent {
            return Intent(context, PremiumCancelReasonActivity::class.java)
        }
    }
}
