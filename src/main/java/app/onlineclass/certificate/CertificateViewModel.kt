/*
 * Holds the certificate screen's state as Compose snapshot state: the certificate list and an
 * error text that starts as null.
 */
package app.onlineclass.certificate

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.prirevel.app.core.architecture.BaseViewModel
import app.certificate2.Certificate

class CertificateViewModel : BaseViewModel() {
    val certificates = mutableStateListOf<Certificate>()
    val error = mutableStateOf<String?>(null)
}
