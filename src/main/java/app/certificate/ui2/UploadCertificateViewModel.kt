package app.certificate.ui2

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import certificates.CertificateCategory
import com.prirevel.app.core.architecture.BaseViewModel

/**
 * Form state of the upload certificate screen. categoryIndex is -1 until a category is picked;
 * the picked file is kept as Base64 text (fileContent) with its name and, for images, a preview.
 */
class UploadCertificateViewModel : BaseViewModel() {
    var title by mutableStateOf("")
    var issuer by mutableStateOf("")
    var date by mutableStateOf("")
    var categoryIndex by mutableStateOf(-1)

    // A new list on each change: the screen keys its names on the list it gets.
    private var categoryList by mutableStateOf<List<CertificateCategory>>(emptyList())
    private var preview by mutableStateOf<Bitmap?>(null)
    private var name by mutableStateOf("")
    private var storedUrl by mutableStateOf<String?>(null)
    var fileContent: String? = null

    fun getCategories(): List<CertificateCategory> = categoryList

    fun setCategories(categories: List<CertificateCategory>) {
        categoryList = categories.toList()
    }

    fun onCategoryChanged(index: Int) {
        categoryIndex = index
    }

    fun getPreviewBitmap(): Bitmap? = preview

    fun getFileName(): String = name

    /** The stored file of the certificate being edited; null for a new certificate. */
    fun getFileUrl(): String? = storedUrl

    fun setFile(name: String, content: String?, preview: Bitmap?) {
        this.name = name
        fileContent = content
        this.preview = preview
    }

    fun setStoredFile(url: String?) {
        storedUrl = url
    }
}
