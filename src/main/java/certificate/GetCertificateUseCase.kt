/*
 * Fetches certificates from the online class repository on the IO dispatcher, then maps each
 * returned record into a Certificate, keeping the order the repository returned.
 */
package certificate

import javax.inject.Inject

import app.certificate2.Certificate
import app.onlineclass.service.OnlineClassRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCertificateUseCase @Inject constructor(onlineClassRepository: OnlineClassRepository) {
    private val repository: OnlineClassRepository = onlineClassRepository

    suspend operator fun invoke(certificate: String): List<Certificate> {
        // Runs the repository call off the caller's thread; the suspend function resumes with its
        // result once the call returns.
        val data = withContext(Dispatchers.IO) {
            repository.getCertificates(certificate)
        }
        return data.map {
            Certificate(
                it.id,
                it.certificateName,
                it.note,
                it.certificateUrl,
                it.certificateTemplate,
                it.collected
            )

        }
    }
}
