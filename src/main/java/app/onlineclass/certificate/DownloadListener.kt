/*
 * Callback, implemented by CertificatePresenter, that receives a click on one certificate's
 * download action.
 */
package app.onlineclass.certificate

import app.certificate2.Certificate

interface DownloadListener {

    fun onDownloadClick(item: Certificate)
}
