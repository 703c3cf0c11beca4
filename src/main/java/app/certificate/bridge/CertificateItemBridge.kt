/*
 * Copies a certificate response into a CertificateItem field by field, with a few fallbacks; it
 * keeps no state between calls.
 */
package app.certificate.bridge

import app.certificate.CertificateItem
import certificates.MyCertificateItemResponse
import javax.inject.Inject

/**
 * Turns a certificate of the user's certificate list (API) into the app's CertificateItem.
 */
class CertificateItemBridge @Inject constructor() {

    /**
     * The certificate link falls back to previewPdf when fileUrl is null. A category id that is
     * not a whole number, such as "abc", becomes null, and a missing collected flag counts as
     * obtained.
     */
    fun toCertificateItem(response: MyCertificateItemResponse): CertificateItem = CertificateItem(
        id = response.uuid,
        title = response.certTitle,
        issuer = response.issuer,
        dateIssued = response.issuedAt,
        category = response.category,
        certificateUrl = response.fileUrl ?: response.previewPdf,
        previewUrl = response.imgUrl,
        issuerProfile = CertificateItem.Issuer(
            fullName = response.userData.fullName,
            year = response.userData.yearName,
            profileImage = response.userData.avatar,
        ),
        isEditable = response.editable,
        categoryId = response.categoryId?.toIntOrNull(),
        isObtained = response.collected ?: true,
    )
}
