/*
 * Presenter for the certificate preview screen. It keeps the current CertificateItem in its view
 * model and turns the three screen actions into a system download, a launch of the edit intent,
 * and a share. setItem stores the item that uploadCertificate later reads, so it must be called
 * before uploadCertificate. Download and share take the item as an argument instead.
 */
package app.user.preview_certificate

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.Html
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.certificate.CertificateItem
import app.di5.AppInjector
import app.download.DownloadManager2
import app.quiz.args.EditItemArgs
import app.quiz.intent.QuizIntentFactory
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.ui.ShareHelper
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import javax.inject.Inject

class PreviewCertificatePresenter(
    coreView: CoreView
) : CorePresenter<PreviewCertificateViewModel>(coreView) {

    @Inject
    lateinit var userNavigationService: QuizIntentFactory

    @Inject
    lateinit var downloadManager: DownloadManager2

    override fun inject() {
        AppInjector.component().injectPreviewCertificatePresenter(this)
    }

    /**
     * Keyed by id, so each id gets its own view model from the owner's store, and that instance is
     * kept for as long as the store lives.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): PreviewCertificateViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, PreviewCertificateViewModel::class.java]
    }


    fun downloadCertificate(item: CertificateItem) {
        // The certificate URL takes priority over the preview. An empty link turns the whole call
        // into a no-op, with no snackbar shown.
        val link = item.certificateUrl ?: item.previewUrl
        if (link.isNotEmpty()) {
            val uri = Uri.parse(link)
            // The extension comes from the last path segment, so a query string does not affect
            // it: "a/cert.png?x=1" gives "png", while "a/cert" or "a/cert." falls back to "pdf".
            val imageExtension = uri.lastPathSegment
                ?.takeIf { it.contains(".") }
                ?.substringAfterLast(".")
                ?.takeIf { it.isNotBlank() }
                ?: "pdf"
            val fileName = "${item.title}.${imageExtension}"
            // The snackbar runs after the download call in the same coroutine, so it shows only if
            // that call returns without throwing.
            coroutineScope.launchSafely {
                downloadManager.startDownloadWithSystemOnly(
                    link,
                    "/$fileName",
                    Environment.DIRECTORY_DOWNLOADS
                )
                PdsSnackBar.make(
                    context,
                    context.getString(StringIds.downloadCertificateMessage),
                    PdsSnackBar.Duration.SHORT
                ).show2()
            }
        }
    }

    fun uploadCertificate(uploadCertificateContract: ActivityResultLauncher<Intent>) {
        // Builds the edit intent from the item stored by setItem. The result comes back through
        // the callback registered with this launcher.
        uploadCertificateContract.launch(
            userNavigationService.createQuizIntent(
                context,
                EditItemArgs(viewModel.item)
            )
        )
    }

    fun shareCertificate(item: CertificateItem) {
        // Strips HTML markup from the title before it goes into the share text. The link is added
        // only to the middle argument, on a new line.
        val title = Html.fromHtml(item.title).toString()

        val textToShare = context.getString(StringIds.shareCertificateText, title)

        ShareHelper.share(
            context,
            textToShare,
            textToShare + "\n" + (item.certificateUrl ?: item.previewUrl),
            textToShare
        )
    }

    fun setItem(item: CertificateItem) {
        viewModel.item = item
    }
}
