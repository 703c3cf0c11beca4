/*
 * Hosts the date-of-birth onboarding step. The activity reads an OnboardingState from its
 * launching intent, shows it in a Compose screen inside AppTheme and Surface, and passes the
 * screen's date, month and action callbacks to the presenter. createIntent is the matching way to
 * start it, because it writes the state that the param delegate reads back.
 */
package com.prirevel.app.ui.onboarding.dob

import android.content.Context
import android.content.Intent
import androidx.compose.material.Surface
import com.prirevel.app.core.architecture.CoreActivity
import app.resources2.AppTheme
import app.resources2.StringIds
import app.util2.activityParamProvider as activityParams
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import app.onboarding.dob.DoBOnboardingPresenter
import app.onboarding.dob.DoBOnboardingScreen
import app.onboarding.dob.DoBOnboardingViewModel
import app.onboarding.dob.OnboardingState

class DoBOnboardingActivity : CoreActivity<DoBOnboardingPresenter, DoBOnboardingViewModel>() {
    /**
     * Supplied by the activityParams delegate from the intent extra that createIntent writes with
     * putIntentParam.
     */
    val param: OnboardingState by activityParams()

    override fun initViews() {
        setContentViewWithCompose {
            AppTheme {
                Surface {
                    // The month callback goes to presenter.selectYear, and the action callback
                    // goes to presenter.submit with no argument.
                    DoBOnboardingScreen(
                        viewModel = viewModel,
                        state = param,
                        onDateChange = { presenter.onSetDate(it) },
                        onMonthChange = { presenter.selectYear(it) },
                        onAction = { presenter.submit() }
                    )
                }
            }
            // The toolbar is configured on each composition of the content
            setToolbarTitle(getString(StringIds.onboardingTitle))
            toolbarWidget.setLeftIcons(listOf())
        }
    }

    override fun createPresenter(): DoBOnboardingPresenter {
        return DoBOnboardingPresenter(this)
    }

    companion object {
        fun createIntent(context: Context, param: OnboardingState): Intent {
            val intent = Intent(context, DoBOnboardingActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
