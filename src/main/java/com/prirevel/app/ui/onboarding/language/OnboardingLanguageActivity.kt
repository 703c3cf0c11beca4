/*
 * Runs the language-choice onboarding step. The activity renders the language screen inside
 * AppTheme. It forwards each selection to presenter.onLanguageSelected and the back callback to
 * presenter.onClickContinue, so leaving the screen moves the flow on. Its companion builds the
 * launching intent, which carries a LanguageParcel.
 */
package com.prirevel.app.ui.onboarding.language

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.resources2.AppTheme
import app.util2.activityParamProvider as activityParams
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import app.onboarding.LanguageParcel
import app.onboarding.OnboardingLanguagePresenter
import app.onboarding.OnboardingLanguageViewModel
import app.onboarding.Screen as showScreen

class OnboardingLanguageActivity :
    CoreActivity<OnboardingLanguagePresenter, OnboardingLanguageViewModel>() {
    private val param: LanguageParcel by activityParams()

    override fun initViews() {
        setContentViewWithCompose {
            AppTheme(false) {
                showScreen(
                    viewModel = viewModel,
                    onBack = { presenter.onClickContinue() },
                    onLanguageSelected = { presenter.onLanguageSelected(it) }
                )
            }
        }
    }

    override fun createPresenter(): OnboardingLanguagePresenter {
        return OnboardingLanguagePresenter(this)
    }

    companion object {
        /**
         * Stores the parcel in the intent with putIntentParam, the counterpart of the
         * activityParams delegate used for param.
         */
        fun createIntent(context: Context, param: LanguageParcel): Intent {
            val intent = Intent(context, OnboardingLanguageActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
