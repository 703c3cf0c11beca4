/*
 * Shows the school step of onboarding in Compose, built from an OnboardingSchoolParam carried in
 * the launching intent. Both the continue action and the toolbar's right label call
 * presenter.submit, with false from the screen and true from the toolbar. The screen's button
 * opens a search dialog backed by the presenter's schoolSearchService, and the chosen school goes
 * back to the presenter.
 */
package com.prirevel.app.ui.onboarding.school

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import onboarding.OnboardingSchoolParam
import onboarding.OnboardingSchoolPresenter
import onboarding.Screen as OnboardingSchoolScreen
import onboarding.OnboardingSchoolViewModel
import app.resources2.StringIds
import app.resources2.coreAppTheme
import subscription.screens.SubscriptionScreenFactory
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose

class OnboardingSchoolActivity : CoreActivity<OnboardingSchoolPresenter, OnboardingSchoolViewModel>() {

    /**
     * Read lazily through the delegate from the intent extra written by createIntent, so the
     * activity expects to be started with that intent.
     */
    val param: OnboardingSchoolParam by activityParamProvider()

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                OnboardingSchoolScreen(
                    viewModel = viewModel,
                    state = param,
                    onContinue = { presenter.submit(false) },
                    onButtonClick = ::showConfirmDialog
                )
            }
        }

        setToolbarTitle(getString(StringIds.onboardingTitle))
        toolbarWidget.setRightLabel(getString(StringIds.toolbarRightLabel))
        // The toolbar path differs from onContinue only in the true flag passed to submit.
        toolbarWidget.setOnClickRightLabel { presenter.submit(true) }
    }

    private fun showConfirmDialog() {
        SubscriptionScreenFactory
            .createSearchScreen(
                getString(StringIds.schoolDialogTitle),
                "",
                resources.getString(StringIds.schoolDialogLabel),
                presenter.schoolSearchService
            ) {
                // Runs with the item the user picked in the search dialog, so the presenter can
                // update its selection.
                presenter.onSchoolSelected(it)
            }
            .show(supportFragmentManager, null)
    }

    override fun createPresenter(): OnboardingSchoolPresenter {
        return OnboardingSchoolPresenter(this)
    }

    companion object {
        fun createIntent(context: Context, onboardingSchoolParam: OnboardingSchoolParam): Intent {
            val intent = Intent(context, OnboardingSchoolActivity::class.java)
            // Stores the param so that the param delegate can read it back when the activity
            // starts.
            intent.putIntentParam(onboardingSchoolParam)
            return intent
        }
    }

}
