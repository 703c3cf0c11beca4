/*
 * Shows the premium cancellation confirmation screen. The activity takes a
 * PremiumCancelConfirmParam from its launch intent, gives it to the presenter, then draws a
 * Compose Screen bound to the view model. Reason taps and the continue and cancel clicks go to the
 * presenter. Callers build the launch intent with createIntent, which attaches the parameter.
 */
package com.prirevel.app.ui.premium_subscription.cancel_confirm

import android.content.Context
import android.content.Intent
import me.PremiumCancelConfirmParam
import me.PremiumCancelConfirmPresenter
import me.PremiumCancelConfirmViewModel
import me.Screen
import com.prirevel.app.core.architecture.CoreActivity
import app.resources2.AppTheme
import app.resources2.StringIds
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose

class PremiumCancelConfirmActivity : CoreActivity<PremiumCancelConfirmPresenter, PremiumCancelConfirmViewModel>() {
    /**
     * Comes from activityParamProvider and is read only in bindParam.
     */
    private val param by activityParamProvider<PremiumCancelConfirmParam>()

    private fun bindParam() {
        presenter.bindCancellationOptions(param)
    }

    override fun initViews() {
        setToolbarTitle(getString(StringIds.premiumCancelTitle))
        // This runs before setContentViewWithCompose, so the presenter has the options before
        // Screen is first composed.
        bindParam()
        setContentViewWithCompose {
            AppTheme {
                Screen(
                    viewModel = viewModel,
                    onClickReason = { index -> presenter.setSelectedIndex(index) },
                    onClickContinue = { presenter.onCancelClicked(this@PremiumCancelConfirmActivity) },
                    onClickCancel = { presenter.navigateToMain(this@PremiumCancelConfirmActivity) }
                )
            }
        }
    }

    override fun createPresenter() = PremiumCancelConfirmPresenter(this)

    companion object {
        // Attaches the parameter with putIntentParam so the new activity can read it back into
        // param.
        fun createIntent(context: Context, param: PremiumCancelConfirmParam): Intent {
            val intent = Intent(context, PremiumCancelConfirmActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
