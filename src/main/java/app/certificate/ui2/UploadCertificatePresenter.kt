/*
 * Prefills the form from the item being edited, loads the category list, and turns a picked file
 * into Base64 for the request. It then sends the form through PostCertificateUseCase or deletes
 * the item through UserRepository. Each network step runs in safeLaunchWithLoading. Both save and
 * delete end by setting RESULT_OK with the result on the hosting Activity and finishing it.
 * inject() must fill both fields before onCreate's coroutine or any click uses them.
 */
package app.certificate.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.certificate.bridge.CertificateItemBridge
import app.di5.AppInjector
import app.quiz.args.CertificateArgs
import app.quiz.args.EditItemArgs
import app.user.UserRepository
import app.user.certificate.GetUploadCertificateCategoryUseCase
import app.user.certificate.PostCertificateUseCase
import app.util2.putIntentParam
import certificates.CertificateCategory
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Adds a certificate, or edits / deletes args.editItem. The result goes back to the caller as
 * CertificateArgs: the saved certificate, or null after a delete.
 */
class UploadCertificatePresenter(
    coreView: CoreView,
    private val args: EditItemArgs,
) : CorePresenter<UploadCertificateViewModel>(coreView) {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var certificateItemBridge: CertificateItemBridge

    override fun inject() {
        AppInjector.component().injectUploadCertificatePresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): UploadCertificateViewModel =
        ViewModelProvider(viewModelStoreOwner)[id, UploadCertificateViewModel::class.java]

    override fun onCreate() {
        super.onCreate()
        args.editItem?.let { item ->
            viewModel.title = item.title
            viewModel.issuer = item.issuer.orEmpty()
            // Uses the pattern yyyy-MM-dd with Locale.US, so the digits stay Western whatever the
            // device locale; a null date leaves the field empty.
            viewModel.date = item.dateIssued?.let { DATE_FORMAT.format(it) }.orEmpty()
            viewModel.setStoredFile(item.certificateUrl)
        }
        coroutineScope.safeLaunchWithLoading {
            val categories = GetUploadCertificateCategoryUseCase(userRepository)()
                .map { CertificateCategory(it.id.toIntOrNull() ?: 0, it.label) }
            viewModel.setCategories(categories)
            // This runs only after the categories arrive, since the index is looked up in them.
            // indexOfFirst gives -1 when the id is absent, which leaves the form as if no category
            // was picked.
            args.editItem?.categoryId?.let { id ->
                viewModel.categoryIndex = categories.indexOfFirst { it.id == id }
            }
        }
    }

    fun onFileSelected(context: Context, uri: Uri) {
        val resolver = context.contentResolver
        // The display name comes from the content provider. If the query returns null or an empty
        // cursor, the uri's last path segment is used instead, or an empty string when there is
        // none.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
        // If the stream cannot be opened, the form is left unchanged. Otherwise the whole file is
        // read into memory.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // Only images get a preview; a PDF decodes to null.
        val preview = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // NO_WRAP keeps the Base64 text on one line.
        viewModel.setFile(name, Base64.encodeToString(bytes, Base64.NO_WRAP), preview)
    }

    fun saveCertificate() {
        // With no category picked (index -1), getOrNull gives null and nothing is sent.
        val category = viewModel.getCategories().getOrNull(viewModel.categoryIndex) ?: return
        coroutineScope.safeLaunchWithLoading {
            // A blank file name is sent as null. fileContent stays null unless a file was picked
            // here, and id is null when no item is being edited.
            val saved = PostCertificateUseCase(userRepository, certificateItemBridge)(
                title = viewModel.title,
                issuer = viewModel.issuer,
                dateIssued = viewModel.date,
                category = category.id.toString(),
                file = viewModel.fileContent,
                fileName = viewModel.getFileName().ifBlank { null },
                id = args.editItem?.id,
            )
            finishWith(CertificateArgs(saved))
        }
    }

    fun onClickDelete() {
        // Without an item being edited there is nothing to delete, so the click does nothing.
        val item = args.editItem ?: return
        coroutineScope.safeLaunchWithLoading {
            userRepository.deleteCertificate(item.id)
            finishWith(CertificateArgs(null))
        }
    }

    private fun finishWith(result: CertificateArgs) {
        // Only an Activity can return a result. With any other context the coroutine ends without
        // closing the screen.
        val activity = context as? Activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().apply { putIntentParam(result) })
        activity.finish()
    }

    private companion object {
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
