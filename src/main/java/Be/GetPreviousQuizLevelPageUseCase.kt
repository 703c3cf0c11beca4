package Be

import javax.inject.Inject

import app.quiz.QuizLevel
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.level.QuizLevelDataBridge
import app.quiz.level.QuizLevelNormalizer
import app.network5.getOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPreviousQuizLevelPageUseCase @Inject constructor(
    private val quizLevelDataBridge: QuizLevelDataBridge,
    private val quizRepository: KmmAwareQuizRepository,
    private val normalizer: QuizLevelNormalizer
) {
    /**
     * The fetched page goes before activeItem. An empty page returns just the normalized
     * activeItem. A failed fetch throws before activeItem is used.
     */
    suspend operator fun invoke(
        page: Int,
        limit: Int,
        offset: Int,
        activeItem: List<QuizLevel>
    ): List<QuizLevel> {
        // 1. Fetch the previous page from the repository.
        // This returns the network response containing the raw list.
        val networkResponse = withContext(Dispatchers.IO) {
            quizRepository.getLevel(page, limit, offset).getOrThrow()
        }
        val newPreviousItems = networkResponse.list

        // 2. Map the network items to the raw domain object (QuizLevel).
        val previousQuizLevels = quizLevelDataBridge.toQuizLevels(newPreviousItems)

        // 3. Put the previous page before the active items and normalize.
        return normalizer.normalize(previousQuizLevels + activeItem)
    }
}
