/*
 * Marks one content item, chosen by id, section and content ids, as incomplete through the
 * repository on Dispatchers.IO, and returns the response message wrapped in a result; anything the
 * repository throws reaches the caller unchanged.
 */
package learningmodule.usecase

import javax.inject.Inject

import app.onlineclass.service.OnlineClassRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkAsIncompleteUseCase @Inject constructor(private val onlineClassRepository: OnlineClassRepository) {
    suspend operator fun invoke(
        id: String,
        sectionId: Int,
        contentId: Int
    ): MarkAsIncompleteResult {
        val response = withContext(Dispatchers.IO) {
            onlineClassRepository.markAsIncomplete(
                id,
                sectionId,
                contentId
            )
        }
        return MarkAsIncompleteResult(response.message)
    }

    class MarkAsIncompleteResult(
        val message: String
    )
}
