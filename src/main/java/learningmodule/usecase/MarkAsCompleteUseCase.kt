/*
 * Marks one content item, chosen by id, section and content ids, as complete through the
 * repository on Dispatchers.IO, and returns the response message wrapped in a result; anything the
 * repository throws reaches the caller.
 */
package learningmodule.usecase

import javax.inject.Inject

import app.onlineclass.service.OnlineClassRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkAsCompleteUseCase @Inject constructor(private val onlineClassRepository: OnlineClassRepository) {
    suspend operator fun invoke(
        id: String,
        sectionId: Int,
        contentId: Int
    ): MarkAsCompleteResult {
        val response = withContext(Dispatchers.IO) {
            onlineClassRepository.markAsComplete(
                id,
                sectionId,
                contentId
            )
        }
        return MarkAsCompleteResult(response.message)
    }

    class MarkAsCompleteResult(
        val message: String
    )
}
