/*
 * Shows a Compose list of accounts and asks for confirmation in a dialog before moving on to
 * SetPasswordActivity. initViews gives the screen the view model, a back callback and a pick
 * callback. The pick callback builds a ConfirmDialogFragment for the chosen user. Its primary
 * button starts SetPasswordActivity with the token from this screen's ChooseAccountParam and the
 * chosen username, then finishes this activity, while its secondary button only dismisses the
 * dialog.
 */
package com.prirevel.app.ui.forgot.choose_account

import android.content.Context
import android.content.Intent
import app.forgot.ChooseAccountParam
import app.forgot.ChooseAccountPresenter
import app.forgot.ChooseAccountScreen
import app.forgot.ForgotUsersViewModel
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.model.forgot.ForgotUsersItem
import com.prirevel.app.ui.forgot.set_password.SetPasswordActivity
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.forgot.compose.SetPasswordParam
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose

class ChooseAccountActivity : CoreActivity<ChooseAccountPresenter , ForgotUsersViewModel>()  {

    companion object {

        fun createIntent(context: Context, param: ChooseAccountParam): Intent =
            Intent(context, ChooseAccountActivity::class.java)
                .apply { putIntentParam(param) }

        private fun createUserDialogFor(activity: ChooseAccountActivity,
                                        item: ForgotUsersItem,
                                        startSetPassword: (ConfirmDialogFragment) -> Unit) =
            activity.buildUserDialog(item , startSetPassword)

        private fun dismissDialog(d: ConfirmDialogFragment, it: ConfirmDialogFragment) {
            d.dismiss()
        }

        private fun getBaseActivity(activity: ChooseAccountActivity) = activity.self()

        private fun getAccountParam(activity: ChooseAccountActivity) = activity.param

    }

    private val param by activityParamProvider<ChooseAccountParam>()

    /**
     * The title and both button texts are fixed, and only the message string is formatted with the
     * user's username.
     */
    private fun buildUserDialog(user: ForgotUsersItem, startSetPassword: (ConfirmDialogFragment) -> Unit) : ConfirmDialogFragment {
        val e = ConfirmParams(getString(StringIds.choose_account_title),
            getString(StringIds.choose_account_message, user.username),
            getString(StringIds.choose_account_confirm),
            getString(StringIds.choose_account_cancel))
        val d = ConfirmDialogFragment.newInstance(e)
        d.setPrimaryClickListener(startSetPassword)
        d.setSecondaryClickListener { dismissDialog(d, it) }
        // Back presses and outside taps won't close the dialog, so the user has to press one of
        // its two buttons.
        d.isCancelable = false
        return d
    }

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                val forgotUsersViewModel = viewModel
                ChooseAccountScreen(
                    forgotUsersViewModel,
                    ::onBackPressed,
                    {
                        // A new dialog is built for each pick and shown with a null tag. The
                        // primary callback ignores the dialog it receives and does not dismiss it;
                        // finish() then ends this activity.
                        user -> createUserDialogFor(this, user) {
                            startActivity(SetPasswordActivity.createIntent(getBaseActivity(this),
                                SetPasswordParam(getAccountParam(this).token, user.username)))
                            finish()
                        }.show(supportFragmentManager , null)
                    }
                )
            }
        }
    }

    /**
     * The presenter gets the same ChooseAccountParam whose token is later passed to
     * SetPasswordActivity.
     */
    override fun createPresenter() = ChooseAccountPresenter(this, param)
}
