/*
 * Loads certificate categories on the IO dispatcher and turns each into a CertificateCategory
 * whose id is its string form, so id 7 becomes "7".
 */
package app.user.certificate

import app.user.data.UserRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import platform.model.CertificateCategory

class GetUploadCertificateCategoryUseCase(
    private val userRepository: UserRepository2
) {
    suspend operator fun invoke(): List<CertificateCategory> =
        withContext(Dispatchers.IO) {
            userRepository.getCertificateCategories()
                .map { CertificateCategory(it.id.toString(), it.name) }
        }
}
