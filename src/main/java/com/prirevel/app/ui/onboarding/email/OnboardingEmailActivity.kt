/*
 * Shows the email onboarding step. The activity takes an EmailScreenState from its intent and
 * renders it through Screen. Both the screen's back callback and the toolbar's right label lead to
 * presenter.submit. The two paths differ only in the argument: the screen calls submit() and the
 * right label calls submit(true).
 */
package com.prirevel.app.ui.onboarding.email

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.resources2.AppTheme
import app.resources2.StringIds
import app.util2.activityParamProvider as activityParams
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import app.onboarding.email.EmailScreenState
import app.onboarding.email.OnboardingEmailPresenter
import app.onboarding.email.OnboardingEmailViewModel
import app.onboarding.email.Screen

class OnboardingEmailActivity :
    CoreActivity<OnboardingEmailPresenter, OnboardingEmailViewModel>() {
    val param: EmailScreenState by activityParams()

    override fun initViews() {

        setContentViewWithCompose {
            AppTheme {
                Screen(
                    viewModel = viewModel,
                    state = param,
                    onBack = { presenter.submit() }
                )
            }
        }
        // Unlike the composed content, the toolbar title, right label and its click handler are
        // set once, right after the content is installed.
        setToolbarTitle(getString(StringIds.onboardingTitle))
        toolbarWidget.setRightLabel(getString(StringIds.onboardingRightLabel))
        toolbarWidget.setOnClickRightLabel {
            presenter.submit(true)
        }
    }

    override fun createPresenter(): OnboardingEmailPresenter {
        return OnboardingEmailPresenter(this)
    }

    companion object {
        fun createIntent(context: Context, param: EmailScreenState): Intent {
            val intent = Intent(context, OnboardingEmailActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
