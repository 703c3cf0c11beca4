/*
 * Holds the certificate shown on the preview screen as Compose state, null until the presenter
 * sets it.
 */
package app.user.preview_certificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.certificate.CertificateItem
import com.prirevel.app.core.architecture.BaseViewModel

class PreviewCertificateViewModel : BaseViewModel() {
    var item by mutableStateOf<CertificateItem?>(null)
}
