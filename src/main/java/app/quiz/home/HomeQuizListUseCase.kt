/*
 * Builds the quiz subject cards for the home screen. It fetches the quiz home response on the IO
 * dispatcher, then makes a header title card followed by one progress card per subject. The device
 * check decides whether an empty title card goes in at index 1, right after the header. A failed
 * response is thrown by getOrThrow.
 */
package app.quiz.home

import javax.inject.Inject

import android.graphics.Color
import app.home.cards.CardItem
import app.home.cards.SubjectProgressCard
import app.home.cards.TitleCard
import app.network5.getOrThrow
import app.quiz.data.KmmAwareQuizRepository
import app.resources.ResourceProvider
import app.resources2.StringIds
import app.ui.DeviceLayoutHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeQuizListUseCase @Inject constructor(
        private val quizRepository: KmmAwareQuizRepository,
        private val resourceService: ResourceProvider,
        private val screenUtils: DeviceLayoutHelper
) {

    suspend fun load(): List<CardItem> {
        // Evaluated on each load, after the response arrives
        val isScreenLandscapeTablet by lazy {
            // This is false only for a tablet in landscape, so only that layout gets the extra
            // empty card.
            screenUtils.run { !isTablet() || !isLandscape() }
        }

        val response = withContext(Dispatchers.IO) { quizRepository.getQuizHome().getOrThrow() }

        val cardItems = mutableListOf<CardItem>()
        cardItems.add(TitleCard(resourceService.getString(StringIds.homeQuizListTitle)))
        // Progress is the percentage of quizzes answered, truncated: 7 answered of 9 gives 77.77,
        // which is stored as 77.
        cardItems.addAll(
                response.subjects.map { model ->
                    SubjectProgressCard(
                            model.id,
                            model.icon,
                            model.subjectName,
                            model.title,
                            model.buttonText,
                            model.image,
                            (model.answeredTotalQuiz.toFloat() / model.totalQuiz * 100).toInt(),
                            Color.parseColor(model.color),
                            model.currentPage
                    )
                }
        )
        // An empty title card goes right after the header when the lazy check is false
        if (!isScreenLandscapeTablet) cardItems.add(1, TitleCard())
        return cardItems
    }
}
