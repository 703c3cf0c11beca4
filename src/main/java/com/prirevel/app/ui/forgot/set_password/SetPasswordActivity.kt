/*
 * Hosts the password-setting screen: initViews renders SetPasswordScreen in Compose, and its
 * change button passes both typed passwords to the presenter's setPassword. The presenter is built
 * from the param delegate's value. observeViewModel watches the view model's loading-finish value.
 * When that value is true, the activity starts the intent returned by the presenter's userUseCase
 * and closes itself.
 */
package com.prirevel.app.ui.forgot.set_password

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.forgot.compose.SetPasswordParam
import app.forgot.compose.SetPasswordPresenter
import app.forgot.compose.SetPasswordScreen
import app.forgot.compose.SetPasswordViewModel
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose

class SetPasswordActivity : CoreActivity<SetPasswordPresenter, SetPasswordViewModel>() {

    private val param by activityParamProvider<SetPasswordParam>()

    companion object {

        /**
         * Creates a new intent for launching the activity.
         * @param context The context to use for creating the intent
         * @param param The parameters required for the SetPassword operation
         * @return Intent configured to launch the SetPasswordActivity
         */
        fun createIntent(context: Context, param: SetPasswordParam) = Intent(
            context,
            SetPasswordActivity::class.java
        ).apply {
            putIntentParam(param)
        }

    }

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                SetPasswordScreen(
                    onClickBack = { onBackPressed() },
                    onClickChange = { password, passwordConfirm ->
                        presenter.setPassword(password, passwordConfirm)
                    },
                    onPasswordChange = { },
                    onConfirmationChange = { }
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.getLoadingFinish()) {
            navigateOnSuccess(it)
        }
    }

    /**
     * The param delegate's value is passed to the presenter, which holds the password operation
     * and its userUseCase.
     */
    override fun createPresenter() =
        SetPasswordPresenter(this, param)

    /**
     * A false value leaves the user on the form. A true value launches the start intent and then
     * calls finish, so pressing back from the next screen does not return here.
     */
    private fun navigateOnSuccess(success: Boolean) {
        if (success) {
            startActivity(presenter.userUseCase.getStartIntent(this))
            finish()
        }
    }

}
