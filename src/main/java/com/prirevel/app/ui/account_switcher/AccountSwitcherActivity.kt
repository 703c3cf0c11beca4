/*
 * Hosts the account switch screen. createIntent attaches an AccountSwitchParams to the launching
 * intent, the activity reads it back lazily and hands it to the presenter, and initViews renders a
 * Compose content lambda.
 */
package com.prirevel.app.ui.account_switcher

import android.content.Context
import android.content.Intent
import app.accountswitcher.AccountSwitchParams
import app.accountswitcher.AccountSwitcherComposables
import app.accountswitcher.AccountSwitcherPresenter
import app.accountswitcher.AccountSwitcherViewModel
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class AccountSwitcherActivity :
    CoreActivity<AccountSwitcherPresenter, AccountSwitcherViewModel>() {

    // Read lazily from the launching intent
    val param: AccountSwitchParams by activityParamProvider<AccountSwitchParams>()

    /**
     * Touching param here forces the lazy read, so the launching intent must carry the
     * AccountSwitchParams that createIntent puts on it.
     */
    override fun createPresenter() = AccountSwitcherPresenter(this, param)

    override fun initViews() {
        this.setContentViewWithCompose(AccountSwitcherComposables.lambda3)
    }

    companion object {
        fun createIntent(context: Context, param: AccountSwitchParams): Intent {
            return Intent(context, AccountSwitcherActivity::class.java).apply {
                putIntentParam(param)
            }
        }
    }
}
