/*
 * Hosts the Compose screen where the user picks email or phone verification, and forwards each
 * screen callback to the presenter. The VerificationToken arrives in the intent written by
 * createIntent and is handed to the presenter. When the presenter emits a SubmitEvent, the
 * activity opens the OTP activity for a result and passes a successful result back to its own
 * caller before finishing.
 */
package com.prirevel.app.ui.verification.method

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.verification.otp.VerificationOtpActivity
import app.resources2.AppTheme
import kotlinx.coroutines.launch
import ui.verification.otp.OtpParams
import app.util2.activityParamProvider
import app.util2.getIntentParam
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import app.state.ScreenViewModel
import app.state.VerificationMethodScreen
import app.state.VerificationResult
import app.state.VerificationToken

class VerificationMethodActivity(
) : CoreActivity<VerificationMethodPresenter, ScreenViewModel>() {

    /**
     * Read from the intent extras that createIntent puts there; createPresenter and the
     * SubmitEvent handler both depend on it.
     */
    val param: VerificationToken by activityParamProvider()

    override fun initViews() {
        setContentViewWithCompose {
            AppTheme {
                VerificationMethodScreen(
                    s = viewModel.state,
                    onEmailSelected = presenter::enableAction,
                    onPhoneSelected = presenter::disableAction,
                    onPhoneChanged = presenter::updatePhone,
                    onEmailChanged = presenter::updateCode,
                    onContinue = presenter::onClickSubmit,
                    onBack = ::finish
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Collects in lifecycleScope, so collection is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            presenter.events.collect { event ->
                when (event) {
                    is VerificationMethodEvent.SubmitEvent -> {
                        // The OTP screen gets the token and request from the event, plus the
                        // verification type from this activity's own param.
                        resultLauncher.launch(
                            VerificationOtpActivity.createIntent(
                                this@VerificationMethodActivity, OtpParams(
                                    token = event.token,
                                    requestModel = event.param,
                                    type = param.type
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun createPresenter(): VerificationMethodPresenter =
        VerificationMethodPresenter(this, param)

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the result API requires. On RESULT_OK with a VerificationResult
     * present, its result is rewrapped in a fresh intent for the caller. The activity finishes on
     * any RESULT_OK; other result codes leave it open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultData = result.data?.getIntentParam<VerificationResult>()
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    resultData?.let { data ->
                        val intent = Intent().apply { putIntentParam(VerificationResult((data.result))) }
                        setResult(Activity.RESULT_OK, intent)
                    }
                    finish()
                }
            }
        }


    companion object Launcher {
        fun createIntent(context: Context, param: VerificationToken): Intent {
            return Intent(context, VerificationMethodActivity::class.java).apply { putIntentParam(param) }
        }
    }
}
