package Be

import javax.inject.Inject

import app.quiz.data.KmmAwareQuizRepository
import app.quiz.level.QuizLevelDataBridge
import app.quiz.level.QuizLevelNormalizer
import app.quiz.model.QuizLevelList
import app.network5.getOrThrow
import com.prirevel.app.model.quiz.level.QuizLevelResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * UseCase responsible for fetching the current, next, and previous pages of quiz levels.
 * It invokes the repository and delegates data mapping and normalization to
 * [QuizLevelDataBridge] and [QuizLevelNormalizer].
 */
class GetCurrentQuizLevelUseCase @Inject constructor(
    private val quizRepository: KmmAwareQuizRepository,
    private val quizLevelNormalizer: QuizLevelNormalizer,
    private val quizLevelDataBridge: QuizLevelDataBridge
) {
    /**
     * Requests page - 1, page and page + 1 with the same limit and offset (page 3 loads 2, 3 and
     * 4). The first result that fails throws, and no partial list is returned.
     */
    suspend operator fun invoke(page: Int, limit: Int, offset: Int): QuizLevelList {
        // 1. Get all current, next, and previous pages in parallel.
        val currentFlow = flow { emit(quizRepository.getLevel(page, limit, offset).getOrThrow()) }
        // If this page is empty, lastLoadedLevel falls back to the current page's last level, and
        // to 1 if that is empty too.
        val nextFlow = flow { emit(quizRepository.getLevel(page + 1, limit, offset).getOrThrow()) }
        // There is no previous page before the first one.
        val previousFlow: Flow<QuizLevelResponse?> = flow {
            val previousPage = page - 1
            // Only page 1 emits null. Any other page, including 0, requests page - 1.
            if (previousPage == 0) {
                emit(null)
            } else {
                emit(quizRepository.getLevel(previousPage, limit, offset).getOrThrow())
            }
        }
        // 2. Combine the flows to get the data together.
        val (current, next, previous) = combine(
            currentFlow, nextFlow, previousFlow,
        ) { a, b, c -> Triple(a, b, c) }
            .flowOn(Dispatchers.IO)
            .first()

        // 3. Combine all the pages and ask the bridge to map them to domain objects.
        val combinedLevelItems = (previous?.list.orEmpty() + current.list + next.list)
        // Pages are joined oldest first, previous then current then next, so the mapped list keeps
        // page order before normalizing.
        val previousQuizLevels = quizLevelDataBridge.toQuizLevels(combinedLevelItems)

        // 4. Find the target level for the UI.
        val nextLevel = next.list.lastOrNull() ?: current.list.lastOrNull()

        // 5. Return the final, clean data object.
        return QuizLevelList(
            quizLevels = quizLevelNormalizer.normalize(previousQuizLevels),
            lastLevel = nextLevel?.level ?: 1
        )
    }
}
