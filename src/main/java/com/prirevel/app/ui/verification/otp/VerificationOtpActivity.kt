/*
 * Hosts the OTP verification screen and turns the view model's state into navigation. Compose
 * renders the screen from viewModel.state and forwards code edits, confirm and resend taps to the
 * presenter. viewModel.dialogType then picks the next step: a success dialog that closes the
 * activity with a result, or a hand-off of the verify token to the account chooser or the password
 * screen. Both hand-offs read the token from viewModel.navigator, which finishWithResult also
 * returns to the caller.
 */
package com.prirevel.app.ui.verification.otp

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.forgot.ChooseAccountParam
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.forgot.choose_account.ChooseAccountActivity
import com.prirevel.app.ui.forgot.set_password.SetPasswordActivity
import verification.SignupResult
import app.verification.dialog.VerificationSuccessDialog
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import kotlinx.coroutines.delay
import ui.verification.otp.NextStep
import ui.verification.otp.OtpParams
import ui.verification.otp.VerificationOtpPresenter
import ui.verification.otp.VerificationOtpScreen
import ui.verification.otp.VerificationOtpViewModel
import app.state.VerificationResult
import app.forgot.compose.SetPasswordParam
import app.resources2.coreAppTheme
import app.resources2.getChipSpacingXLarge

class VerificationOtpActivity : CoreActivity<VerificationOtpPresenter, VerificationOtpViewModel>() {

    /**
     * createIntent stores the OtpParams with putIntentParam, and this delegate reads them back;
     * createPresenter needs them to build the presenter.
     */
    val param by activityParamProvider<OtpParams>()

    companion object {
        fun createIntent(context: Context, param: OtpParams): Intent {
            return Intent(context, VerificationOtpActivity::class.java).apply {
                putIntentParam(param)
            }
        }
    }

    /**
     * Both the dialog's dismiss and its button end here. The result is always RESULT_OK, and it
     * carries a VerificationResult only when navigator is set, so a caller may receive an OK
     * result with no extras.
     */
    private fun finishWithResult() {
        presenter.clearError()
        setResult(RESULT_OK, Intent().apply {
            viewModel.navigator?.let {
                putIntentParam(VerificationResult(it))
            }
        })
        finish()
    }

    override fun createPresenter() = VerificationOtpPresenter(this, param)

    /**
     * onBackPressed, used for onDismiss below, is deprecated on Android.
     */
    @Suppress("DEPRECATION")
    override fun initViews() {
        setContentViewWithCompose {
            val state = viewModel.state

            // Ticks the resend countdown down once per second while it is running
            LaunchedEffect(state.duration) {
                if (state.duration > 0) {
                    delay(1000)
                    presenter.decrementCountdown()
                }
            }

            coreAppTheme {
                VerificationOtpScreen(
                    state = state,
                    onCodeChanged = { presenter.onCodeChanged(it) },
                    onDismiss = { onBackPressed() },
                    onConfirm = { presenter.verify() },
                    onCancel = { presenter.resendVerificationCode() }
                )
            }
            when (viewModel.dialogType) {
                NextStep.DIALOG -> {
                    // When dialogData is null, the DIALOG step shows nothing.
                    viewModel.dialogData?.let {
                        Dialog(onDismissRequest = { finishWithResult() }) {
                            Box(
                                modifier = Modifier.padding(horizontal = getChipSpacingXLarge()),
                                contentAlignment = Alignment.Center
                            ) {
                                VerificationSuccessDialog(
                                    modifier = Modifier.fillMaxWidth(),
                                    param = it,
                                    buttonAction = { finishWithResult() }
                                )
                            }
                        }
                    }
                }

                NextStep.MULTIPLE_ACCOUNT -> {
                    // If navigator is not a VerifyCodeSuccess, this branch does nothing and the
                    // activity stays open.
                    if (viewModel.navigator is SignupResult.VerifyCodeSuccess) {
                        val token = (viewModel.navigator as SignupResult.VerifyCodeSuccess).token
                        startActivity(
                            ChooseAccountActivity.createIntent(
                                self(),
                                ChooseAccountParam(token)
                            )
                        )
                        // Switching to DIALOG before finish stops a recomposition during finishing
                        // from starting ChooseAccountActivity a second time.
                        viewModel.dialogType = NextStep.DIALOG
                        finish()
                    }
                }

                NextStep.SET_PASSWORD -> {
                    // This uses the same token and guard as the multiple-account case, but it
                    // opens the password screen instead.
                    if (viewModel.navigator is SignupResult.VerifyCodeSuccess) {
                        val token = (viewModel.navigator as SignupResult.VerifyCodeSuccess).token
                        startActivity(
                            SetPasswordActivity.createIntent(
                                self(),
                                SetPasswordParam(token = token)
                            )
                        )
                        // As above: a recomposition before finish would start SetPasswordActivity again.
                        viewModel.dialogType = NextStep.DIALOG
                        finish()
                    }
                }
            }
        }
    }
}
