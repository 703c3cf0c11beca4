/*
 * Hosts the phone step of onboarding as a Compose screen, which receives the OnboardingPhoneArgs
 * held in param together with the view model. The screen's back callback and the toolbar confirm
 * label both end in presenter.submit, and only the confirm label passes true.
 */
package com.prirevel.app.ui.onboarding.phone

import android.content.Context
import android.content.Intent
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import onboarding.phone.OnboardingPhoneArgs
import onboarding.phone.OnboardingPhonePresenter
import onboarding.phone.OnboardingPhoneViewModel
import onboarding.phone.Screen

class OnboardingPhoneActivity : CoreActivity<OnboardingPhonePresenter, OnboardingPhoneViewModel>() {

    /**
     * Passed unchanged to the Compose screen. createIntent is where an OnboardingPhoneArgs is
     * attached to the Intent with putIntentParam.
     */
    val param by activityParamProvider<OnboardingPhoneArgs>()

    override fun createPresenter(): OnboardingPhonePresenter {
        // Constructed from the activity itself, with no injection step, unlike the one-time offer
        // screen.
        return OnboardingPhonePresenter(this)
    }

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                Screen(
                    args = param,
                    viewModel = viewModel,
                    onBack = { presenter.submit() }
                )
            }
        }

        // The toolbar is set up after the content is set, and its title and right label both come
        // from string resources.
        setToolbarTitle(getString(StringIds.phoneToolbarTitle))
        toolbarWidget.rightLabel = getString(StringIds.confirmLabel)
        toolbarWidget.setOnClickRightLabel { presenter.submit(true) }
    }

    companion object Launcher {
        fun createIntent(
            context: Context,
            param: OnboardingPhoneArgs
        ): Intent {
            return Intent(context, OnboardingPhoneActivity::class.java).apply {
                putIntentParam(param)
            }
        }
    }
}
