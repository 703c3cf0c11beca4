/*
 * Previews a certificate for the quiz item passed in the launch intent. The item from those
 * arguments is handed to the presenter, and the Compose screen draws from the view model's item,
 * sending upload, download and share actions to the presenter. Upload is given the result
 * launcher, so the screen it opens reports back through the launcher's callback, which either
 * replaces the shown item with the returned certificate or closes the preview.
 */
package com.prirevel.app.user.preview_certificate

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.user.preview_certificate.PreviewCertificatePresenter
import app.user.preview_certificate.PreviewCertificateViewModel
import app.user.preview_certificate.screen
import app.quiz.args.CertificateArgs
import app.quiz.args.QuizItemArgs
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.getIntentParam
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class PreviewCertificateActivity :
    CoreActivity<PreviewCertificatePresenter, PreviewCertificateViewModel>() {
    val param by activityParamProvider<QuizItemArgs>()

    /**
     * Registering in a property initializer runs at construction, which meets the rule that result
     * launchers must be registered before the activity is started.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Cancelled results, and OK results with no data or no readable CertificateArgs, are
            // ignored and leave the current item on screen.
            val args = result.data?.getIntentParam<CertificateArgs>()
            if (args != null) {
                // Returned arguments without a certificate close the preview
                val item = args.certificateItem
                if (item != null) {
                    presenter.setItem(item)
                } else {
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * The QuizItemArgs is stored in the intent with putIntentParam; the new activity reads a
         * QuizItemArgs through its param property.
         */
        fun intent(context: Context, param: QuizItemArgs): Intent {
            val intent = Intent(context, PreviewCertificateActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }

    override fun initViews() {
        setToolbarTitle(getString(StringIds.previewCertificateTitle))
        // The launch arguments supply only the first item; a later upload result can replace it
        // through the same setItem call.
        presenter.setItem(param.item)

        setContentViewWithCompose{
            coreAppTheme {
                // Nothing is drawn while viewModel.item is null. Download and share use the item
                // currently shown.
                viewModel.item?.let { item ->
                    item.screen(
                        onFirst = {presenter.uploadCertificate(resultLauncher)},
                        onSecond = {presenter.downloadCertificate(item)},
                        onThird = {presenter.shareCertificate(item)}
                    )
                }
            }
        }
    }

    override fun createPresenter(): PreviewCertificatePresenter {
        return PreviewCertificatePresenter(this)
    }

}
