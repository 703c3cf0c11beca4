/*
 * Starts the premium upsell screen built by PremiumUpsellLauncher as soon as views are set up. It
 * then finishes at once, so this activity does not stay on the back stack.
 */
package com.prirevel.app.ui.premium_subscription.loader

import com.prirevel.app.core.architecture.CoreActivity
import presenter.VerificationPresenter
import presenter.VerificationViewModel
import premium.upsell.PremiumUpsellLauncher

class PremiumSubscriptionLoaderActivity : CoreActivity<VerificationPresenter, VerificationViewModel>() {
    override fun initViews() {
        startActivity(PremiumUpsellLauncher.buildIntent(this))
        finish()
    }

    override fun createPresenter(): VerificationPresenter = VerificationPresenter(this)
}
