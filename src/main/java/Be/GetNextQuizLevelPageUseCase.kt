package Be

import javax.inject.Inject

import app.quiz.QuizLevel
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.level.QuizLevelDataBridge
import app.quiz.level.QuizLevelNormalizer
import app.quiz.model.QuizItemList
import app.network5.getOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNextQuizLevelPageUseCase @Inject constructor(
    private val quizLevelDataBridge: QuizLevelDataBridge,
    private val quizRepository: KmmAwareQuizRepository,
    private val normalizer: QuizLevelNormalizer
) {
    /**
     * The fetched page is appended after activeItem, so existing items keep their positions.
     */
    suspend operator fun invoke(
        page: Int,
        limit: Int,
        offset: Int,
        activeItem: List<QuizLevel>
    ): QuizItemList {
        // 1. Fetch the next page from the repository, which returns a network model.
        val networkResponse = withContext(Dispatchers.IO) {
            quizRepository.getLevel(page, limit, offset).getOrThrow()
        }
        // isEnd is true only when this page comes back empty. A short but non-empty page still
        // reports false.
        val networkList = networkResponse.list

        // 2. Prepare the final list for the UI.
        val updatedItems = normalizer.normalize(activeItem + quizLevelDataBridge.toQuizLevels(networkList))

        // 3. Return the fully prepared data object.
        return QuizItemList(
            items = updatedItems,
            isNewItemEmpty = networkList.isEmpty()
        )
    }
}
