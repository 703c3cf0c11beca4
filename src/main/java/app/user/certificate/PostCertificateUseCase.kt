/*
 * Builds a certificate request from form strings, posts it through the repository and returns the
 * saved certificate converted by the bridge and marked editable.
 */
package app.user.certificate

import app.certificate.bridge.CertificateItemBridge
import app.user.data.UserRepository2
import app.certificate.CertificateItem
import app.certificate.CertificateRequest

class PostCertificateUseCase(
    private val userRepository: UserRepository2,
    private val certificateItemBridge: CertificateItemBridge
) {
    suspend operator fun invoke(
        title: String,
        issuer: String,
        dateIssued: String,
        category: String,
        file: String?,
        fileName: String?,
        id : String?
    ): CertificateItem {

        // Throws NumberFormatException when category is not an integer string: "12" gives 12, but
        // "" fails.
        val categoryId = category.toInt()
        // An empty file string counts as no file, so file "" with fileName "a.pdf" leaves both
        // null.
        val filePath = file?.takeIf { it.isNotEmpty() }
        // The file name is only sent along with a file
        val attachedFileName = if(filePath != null) fileName else null
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        val request = CertificateRequest(
            id,
            categoryId,
            dateIssued,
            filePath,
            attachedFileName,
            issuer,
            title
        )

        val certificate = userRepository.postCertificate(request)

        return certificateItemBridge.toCertificateItem(certificate).copy(isEditable = true)
    }
}
