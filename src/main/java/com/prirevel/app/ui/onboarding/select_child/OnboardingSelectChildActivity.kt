/*
 * Shows the child selection step of onboarding in Compose, using a ProgressState carried in the
 * launching intent. The continue action calls presenter.selectChild(false) and the toolbar's right
 * label calls presenter.selectChild(true). A PIN entered on the screen goes to
 * presenter.addChildPin. Adding a child opens a register fragment, and when it succeeds the
 * presenter reloads the children list so the screen can show the new child.
 */
package com.prirevel.app.ui.onboarding.select_child

import addchild.OptionalFlag
import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.add_child.register_child.RegisterChildFragment
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.onboarding.selectchild.OnboardingSelectChildPresenter
import app.onboarding.selectchild.ProgressState
import app.onboarding.selectchild.SelectChildViewModel
import app.onboarding.selectchild.Screen as screen
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose

class OnboardingSelectChildActivity : CoreActivity<OnboardingSelectChildPresenter, SelectChildViewModel>() {


    /**
     * Read lazily through the delegate from the intent extra written by createIntent.
     */
    val param: ProgressState by activityParamProvider()

    override fun initViews() {
        setToolbarTitle(getString(StringIds.onboardingTitle))
        toolbarWidget.setRightLabel(getString(StringIds.toolbarRightLabel))
        toolbarWidget.setOnClickRightLabel {
            // The true flag is the only difference from the onContinue path.
            presenter.selectChild(true)
        }


        setContentViewWithCompose {
            coreAppTheme {
                screen(
                    progressState = param,
                    viewModel = viewModel,
                    onAddChild = ::showRegisterChild,
                    onContinue = { presenter.selectChild(false) },
                    onPinSubmit = { pinCode -> presenter.addChildPin(pinCode) }
                )
            }
        }
    }

    private fun showRegisterChild() {
        val fragment = RegisterChildFragment.newInstance(OptionalFlag(true))
        // The callback is set before the fragment is shown, so it is already in place if
        // registration succeeds.
        fragment.onSuccessAction = {
            presenter.getChildrenList()
        }

        fragment.showIn(supportFragmentManager)
    }

    override fun createPresenter(): OnboardingSelectChildPresenter = OnboardingSelectChildPresenter(this)


    companion object {
        fun createIntent(context: Context, param: ProgressState): Intent {
            val intent = Intent(context, OnboardingSelectChildActivity::class.java)
            // Stores the progress state so that the param delegate can read it when the activity
            // starts.
            intent.putIntentParam(param)
            return intent
        }
    }
}
