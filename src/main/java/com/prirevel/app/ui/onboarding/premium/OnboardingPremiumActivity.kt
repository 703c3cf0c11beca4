/*
 * Shows the premium onboarding screen in Compose with two paths. Live tuition is opened directly
 * through the presenter. Practice starts the presenter's exam subject Intent for a result. When
 * that started activity returns cancelled, this activity opens the main screen with a default
 * TabParcel and finishes itself.
 */
package com.prirevel.app.ui.onboarding.premium

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.main.TabParcel
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.main.MainActivity
import onboarding.premium.OnboardingPremiumArgs
import onboarding.premium.OnboardingPremiumPresenter
import onboarding.premium.OnboardingPremiumViewModel
import onboarding.premium.OnboardingPremiumScreen as screen

class OnboardingPremiumActivity : CoreActivity<OnboardingPremiumPresenter, OnboardingPremiumViewModel>() {

    val param by activityParamProvider<OnboardingPremiumArgs>()

    // A cancelled result sends the user on to the main screen
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_CANCELED is handled here, so RESULT_OK or any other code leaves this
            // activity open where it was.
            if (it.resultCode == RESULT_CANCELED) {
                startActivity(MainActivity.createIntent(this, TabParcel()))
                // Finishing takes this screen off the back stack, so pressing back on the main
                // screen does not return here.
                finish()
            }
        }

    /**
     * resultLauncher is registered while the activity is constructed, which
     * registerForActivityResult requires before the activity is started. The practice click then
     * only launches it.
     */
    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                screen(
                    param = param,
                    viewModel = viewModel,
                    onClickSelectLive = { presenter.openLiveTuition() },
                    onClickPractice = {
                        resultLauncher.launch(presenter.createExamSubjectIntent())
                    }
                )
            }
        }
    }

    override fun createPresenter(): OnboardingPremiumPresenter {
        // Constructed from the activity itself. The screen callbacks call openLiveTuition and
        // createExamSubjectIntent on this instance.
        return OnboardingPremiumPresenter(this)
    }

    companion object Launcher {
        fun createIntent(
            context: Context,
            onboardingPremiumParam: OnboardingPremiumArgs,
        ): Intent {
            return Intent(context, OnboardingPremiumActivity::class.java).apply {
                putIntentParam(onboardingPremiumParam)
            }
        }
    }
}
