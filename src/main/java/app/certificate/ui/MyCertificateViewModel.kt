/*
 * Holds the paging cursor and the two lists the certificates screen shows. The presenter moves
 * page and type forward after each load and sets isFinished once no next request remains.
 */
package app.certificate.ui

import app.certificate.CertificateItem
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prirevel.app.core.architecture.BaseViewModel

class MyCertificateViewModel : BaseViewModel() {
    var page: Int = 1
    var type: GetMyCertificateUseCase.CertificateType = GetMyCertificateUseCase.CertificateType.MY_CERTIFICATE
    var isFinished: Boolean = false
    val myCertificates: SnapshotStateList<CertificateItem> = mutableStateListOf()
    val collectionItems: SnapshotStateList<CertificateItem> = mutableStateListOf()
}
