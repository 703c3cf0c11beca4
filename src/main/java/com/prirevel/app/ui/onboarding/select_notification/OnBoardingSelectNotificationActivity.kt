/*
 * Hosts the onboarding notification-choice step. It reads a ProgressState from its launch Intent
 * and renders the Compose screen inside the app theme. Continue, option picks and the toolbar's
 * right label are all forwarded to SelectNotificationPresenter. createIntent stores the parameter
 * with putIntentParam, and paramLazy reads that value back.
 */
package com.prirevel.app.ui.onboarding.select_notification

import android.content.Context
import android.content.Intent
import app.onboarding.notification.ProgressState
import app.onboarding.notification.SelectNotificationPresenter
import app.onboarding.notification.SelectNotificationViewModel
import app.onboarding.notification.Screen as showScreen
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class OnBoardingSelectNotificationActivity : CoreActivity<SelectNotificationPresenter, SelectNotificationViewModel>() {
    private val paramLazy = activityParamProvider<ProgressState>()

    /**
     * This is a getter with no backing field, so each read goes through paramLazy.value.
     */
    val param
        get() = paramLazy.value

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                showScreen(
                    progressState = param,
                    viewModel = viewModel,
                    onContinue = {
                        presenter.submit()
                    },
                    onOptionSelected = {
                        presenter.selectDay(it)
                    }
                )
            }
        }

        setToolbarTitle(getString(StringIds.onboardingToolbarTitle))
        toolbarWidget.setRightLabel(getString(StringIds.toolbarRightLabel))
        // Tapping the right label submits through the same presenter call as Continue, but passes
        // skip = true.
        toolbarWidget.setOnClickRightLabel {
            presenter.submit(skip = true)
        }
    }

    override fun createPresenter() = SelectNotificationPresenter(this)

    companion object {
        // Use this builder to launch the screen so that the ProgressState is in the Intent for
        // param.
        fun createIntent(
            context: Context,
            param: ProgressState,
        ) = Intent(context, OnBoardingSelectNotificationActivity::class.java).apply {
            putIntentParam(param)
        }
    }
}
