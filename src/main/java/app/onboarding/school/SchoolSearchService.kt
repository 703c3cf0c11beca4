/*
 * Implements a text filter over schools: the repository lookup runs on the IO dispatcher and each
 * school becomes a category.
 */
package app.onboarding.school

import javax.inject.Inject

import app.onboarding.flow.OnboardingRepository
import com.prirevel.app.model.onboarding.school.OnBoardingGetSchoolResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.filter.TextFilter
import platform.model.CertificateCategory

class SchoolSearchService @Inject constructor(private val onboardingRepository: OnboardingRepository) : TextFilter {

    override suspend fun filter(term: String): List<CertificateCategory> {
        val schools: List<OnBoardingGetSchoolResponse> = withContext(Dispatchers.IO) {
            onboardingRepository.getSchools(term)
        }
        // A school with id 42 yields CertificateCategory("42", its name), keeping the repository's
        // order.
        return schools.map { school ->
            CertificateCategory(school.id.toString(), school.name)
        }
    }
}
