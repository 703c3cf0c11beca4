/*
 * Hosts the onboarding subject step. It takes an OnboardingProgress from its launch Intent and
 * shows the subject screen in the app theme. Screen callbacks are routed to
 * OnboardingSubjectPresenter. Its structure matches the notification step, but it sets only a
 * toolbar title.
 */
package com.prirevel.app.ui.onboarding.subject

import android.content.Context
import android.content.Intent
import app.onboarding.subject.OnboardingProgress
import app.onboarding.subject.OnboardingSubjectPresenter
import app.onboarding.subject.OnboardingSubjectViewModel
import app.onboarding.subject.showSubjectScreen
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class OnboardingSubjectActivity : CoreActivity<OnboardingSubjectPresenter, OnboardingSubjectViewModel>() {
    private val paramLazy = activityParamProvider<OnboardingProgress>()

    val param
        get() = paramLazy.value

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                // Routing: onBack calls submit with no argument, onSearch passes its value to
                // toggleSubject, and onSubmitEnabled passes its value to selectAll.
                showSubjectScreen(
                    viewModel = viewModel,
                    progress = param,
                    onBack = { presenter.submit() },
                    onSearch = { presenter.toggleSubject(it) },
                    onSubmitEnabled = { presenter.selectAll(it) },
                )
            }
        }
        setToolbarTitle(getString(StringIds.onboardingToolbarTitle))
    }

    override fun createPresenter() = OnboardingSubjectPresenter(this)

    companion object {
        // Writes the progress with putIntentParam, which is where paramLazy reads it back.
        fun createIntent(
            context: Context,
            param: OnboardingProgress,
        ) = Intent(context, OnboardingSubjectActivity::class.java).apply {
            putIntentParam(param)
        }
    }
}
