/*
 * Loads the certificates for one class slug into the view model when the presenter is created, and
 * starts a system download of a certificate's PDF when the screen reports a download click.
 * onCreate empties the list and then fills it in a coroutine from getCertificateUseCase. Errors
 * from that call are passed to mapError. Both injected fields must be filled by inject() before
 * onCreate or onDownloadClick runs.
 */
package app.onlineclass.certificate

import app.util2.launchSafely
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModelStoreOwner
import certificate.GetCertificateUseCase
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import app.download.DownloadManager2
import injection.DependencyContainer
import javax.inject.Inject
import app.certificate2.Certificate
import navigation.ClassSlug
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.util2.safeLaunch

class CertificatePresenter(
    coreView: CoreView,
    val param: ClassSlug
) : CorePresenter<CertificateViewModel>(coreView), DownloadListener {

    /**
     * Filled by inject(). Because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getCertificateUseCase: GetCertificateUseCase

    @Inject
    lateinit var downloadManager: DownloadManager2

    override fun onCreate() {
        super.onCreate()

        // Clearing before loading means a repeated onCreate replaces the list instead of appending
        // a second copy.
        viewModel.certificates.clear()
        coroutineScope.launchSafely(onError = this::mapError) {

            val certificate = getCertificateUseCase(param.classSlug)

            certificate.let {
                // The result is added in one addAll call.
                viewModel.certificates.addAll(it)
            }
        }
    }

    override fun inject() {
        DependencyContainer.getPresenterInjector().injectSubjectPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): CertificateViewModel {
        return CertificateViewModel()
    }

    override fun onDownloadClick(item: Certificate) {
        val url = item.certificateUrl

        // A null or empty URL makes the click do nothing.
        if (url.isNullOrEmpty()) {
            return
        }

        coroutineScope.safeLaunch {

            // For a URL ending in /files/abc, lastPathSegment is "abc", so the file is named
            // "/abc.pdf" inside the Documents directory.
            downloadManager.startDownloadWithSystemOnly(url, "/" +
                    Uri.parse(url).lastPathSegment + ".pdf",
                Environment.DIRECTORY_DOCUMENTS)

            // The snackbar is shown once startDownloadWithSystemOnly returns.
            PdsSnackBar.make(
                this@CertificatePresenter.context,
                this@CertificatePresenter.context.getString(StringIds.download_started),
                PdsSnackBar.Duration.SHORT).show()
        }
    }
}
