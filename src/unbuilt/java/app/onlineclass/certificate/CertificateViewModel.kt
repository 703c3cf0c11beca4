package app.onlineclass.certificate

import C0.w1_2
import com.prirevel.app.core.architecture.BaseViewModel
import app.certificate2.Certificate

class CertificateViewModel : BaseViewModel() {
    /**
     * Certificate list for this screen, refilled by CertificatePresenter on each onCreate.
     */
    val certificates = w1_2.f<Certificate>()
    val error = w1_2.j<String?>(null)
}
