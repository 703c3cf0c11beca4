/*
 * Shows a one-time offer as a Compose screen inside a toolbar activity. The toolbar's Skip label
 * and the screen's decline action both open the same confirmation dialog. Accepting, on the screen
 * or in the dialog, calls openPremiumSubscription on the presenter, while staying on the free
 * account calls navigate. The presenter is not built here; it comes from the injection done in
 * onPreCreate.
 */
package com.prirevel.app.ui.onboarding.one_time_offer

import android.content.Context
import android.content.Intent
import android.view.Gravity
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.di5.AppInjector as ComponentProvider
import app.onboarding.oneTimeOffer.OneTimeOfferPresenter
import app.onboarding.oneTimeOffer.showScreen as OneTimeOfferScreen
import app.onboarding.oneTimeOffer.OneTimeOfferViewModel
import app.resources2.DrawableIds
import app.resources2.coreAppTheme
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.R
import com.prirevel.app.model.common.ImageParam
import javax.inject.Inject

class OneTimeOfferActivity : CoreActivity<OneTimeOfferPresenter, OneTimeOfferViewModel>() {

    @Inject
    lateinit var injectedPresenter: OneTimeOfferPresenter

    override fun onPreCreate() {
        super.onPreCreate()
        // This fills injectedPresenter, and createPresenter returns that lateinit field, so
        // reading it before this call would throw UninitializedPropertyAccessException.
        ComponentProvider.component().injectOneTimeOfferActivity(this)
    }

    override fun initViews() {
        setToolbarTitle("Special Offer")
        toolbarWidget.rightLabel = "Skip"

        toolbarWidget.setOnClickRightLabel { showSkipDialog() }
        // An empty list leaves no icons on the left of the toolbar, so the Skip label on the right
        // is the toolbar's only action.
        toolbarWidget.leftIcons = emptyList()

        setContentViewWithCompose {
            coreAppTheme {
                OneTimeOfferScreen(
                    declineAction = { showSkipDialog() },
                    acceptAction = { presenter.openPremiumSubscription() },
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * A new dialog is built on every call. Its primary button repeats the accept path and its
     * secondary button hands off to navigate. Each listener calls the presenter first and
     * dismisses the dialog afterwards.
     */
    private fun showSkipDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            param = ConfirmParams(
                title = "Are you sure you want to skip this offer?",
                content = "If you leave now, this deal will be no longer available. It's especially crafted just for you!",
                primaryActionText = "Accept this offer",
                secondaryActionText = "Continue as Free account",
                imageParam = ImageParam.ResDrawable(DrawableIds.skipOfferImage, resources.getDimensionPixelSize(R.dimen.confirm_dialog_large_image_size)),
                gravity = Gravity.CENTER
            )
        )

        dialog.setPrimaryClickListener {
            presenter.openPremiumSubscription()
            dialog.dismiss()
        }
        dialog.setSecondaryClickListener {
            presenter.navigate()
            dialog.dismiss()
        }
        // The tag names the dialog fragment inside supportFragmentManager.
        dialog.show(supportFragmentManager, "skip_confirmation")
    }

    /**
     * Returns the injected instance rather than constructing a new one.
     */
    override fun createPresenter(): OneTimeOfferPresenter {
        return injectedPresenter
    }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, OneTimeOfferActivity::class.java)
        }
    }
}
