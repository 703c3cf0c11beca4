/*
 * Shows a PDF described by RouteParams from the launching intent in a Compose screen and lets the
 * user download the shown file. The download manager is lateinit and injected in onPreCreate
 * through the network client, so the injection must happen before the download callback first
 * runs. The callback hands the URL to the system downloader and shows a short confirmation snack
 * bar.
 */
package com.prirevel.app.ui.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.Surface
import app.download.DownloadManager2
import app.network4.NetworkClientFactory
import app.pdf.compose.pdfViewerScreen
import app.resources2.PdsSnackBar
import app.resources2.coreAppTheme
import app.navigation6.RouteParams
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.R
import com.prirevel.app.core.architecture.CoreActivity
import javax.inject.Inject
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class PDFViewerActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {

    val param by activityParamProvider<RouteParams>()

    @Inject
    lateinit var coreDownloadManager: DownloadManager2

    override fun onPreCreate() {
        super.onPreCreate()
        NetworkClientFactory.createClient().injectPdfViewer(this)
    }

    override fun initViews() {
        setToolbarTitle("PDF")

        setContentViewWithCompose {
            coreAppTheme {
                Surface {
                    pdfViewerScreen(param) { url ->
                        coreDownloadManager.startDownloadWithSystemOnly(url, "/${Uri.parse(url).lastPathSegment}")
                        // The snack bar appears as soon as the start call returns, not when the
                        // download completes.
                        PdsSnackBar.make(this@PDFViewerActivity, getString(R.string.message_file_downloaded), PdsSnackBar.Duration.SHORT).show2()
                    }
                }
            }
        }
    }

    override fun createPresenter(): CoreViewModelFactory = CoreViewModelFactory(this)

    companion object {
        fun createIntent(context: Context, param: RouteParams): Intent {
            val intent = Intent(context, PDFViewerActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
