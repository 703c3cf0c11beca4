package app.user.data

import app.certificate.CertificateRequest
import app.response.SimpleMessage
import certificates.CertificateCategory
import certificates.MyCertificateItemResponse

/** The user's account and certificates, as the certificate use cases ask for them; app.user.UserRepository implements it. */
interface UserRepository2 {
    suspend fun getCertificateCategories(): List<CertificateCategory>

    suspend fun postCertificate(request: CertificateRequest): MyCertificateItemResponse

    suspend fun deleteAccount(): SimpleMessage
}
