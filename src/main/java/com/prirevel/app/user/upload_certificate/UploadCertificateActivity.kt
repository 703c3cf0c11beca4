/*
 * Shows the certificate-upload screen in Compose and links its save, pick-file and delete actions
 * to the presenter. Start it through createIntent, which stores the EditItemArgs that the
 * presenter is later built with.
 */
package com.prirevel.app.user.upload_certificate

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Surface
import app.certificate.ui2.UploadCertificatePresenter
import app.certificate.ui2.UploadCertificateScreen
import app.certificate.ui2.UploadCertificateViewModel
import app.quiz.args.EditItemArgs
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class UploadCertificateActivity :
    CoreActivity<UploadCertificatePresenter, UploadCertificateViewModel>() {
    companion object {
        fun createIntent(context: Context, param: EditItemArgs): Intent {
            return Intent(context, UploadCertificateActivity::class.java).apply {
                putIntentParam(param)
            }
        }
    }

    val editItemArgs: EditItemArgs by activityParamProvider()
    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity starts. A null uri means the user closed the picker without choosing a
     * file, and it is ignored.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            presenter.onFileSelected(this, it)
        }
    }

    override fun initViews() {
        setToolbarTitle(getString(StringIds.uploadCertificateTitle))
        setContentViewWithCompose {
            coreAppTheme {
                Surface {
                    UploadCertificateScreen(
                        viewModel = viewModel,
                        firstAction = { presenter.saveCertificate() },
                        secondAction = { filePicker.launch("*/*") },
                        thirdAction = { presenter.onClickDelete() }
                    )
                }
            }
        }
    }

    override fun createPresenter(): UploadCertificatePresenter {
        // The presenter gets the EditItemArgs that createIntent placed in the launching intent.
        return UploadCertificatePresenter(this, editItemArgs)
    }
}
