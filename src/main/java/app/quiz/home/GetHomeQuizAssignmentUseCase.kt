/*
 * Builds the home-screen card list for quiz assignments. It refreshes the assignment pager on the
 * IO dispatcher, turns each assignment into an assignment card and puts a heading card above them.
 * An extra trailing card is added when the reported total exceeds two, and a second heading card
 * is added on a tablet in landscape.
 */
package app.quiz.home

import javax.inject.Inject

import app.assignment.card.ConvertAssignmentToCardStateUseCase
import app.home.cards.AssignmentCard
import app.home.cards.CardItem
import app.home.cards.EmptyCard
import app.home.cards.TitleCard
import app.paging2.PageLoader
import app.resources.ResourceProvider
import app.resources2.StringIds
import app.ui.DeviceLayoutHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHomeQuizAssignmentUseCase @Inject constructor(
    private val assignmentRepository: PageLoader,
    private val convertAssignmentToAssignmentCardStateUseCase: ConvertAssignmentToCardStateUseCase,
    private val resourceService: ResourceProvider,
    private val screenUtils: DeviceLayoutHelper,
) {

    suspend operator fun invoke(): List<CardItem> {
        // True unless the device is a tablet in landscape orientation
        val isSmallScreen by lazy { !screenUtils.isTablet() || !screenUtils.isLandscape() }

        val response = withContext(Dispatchers.IO) { assignmentRepository.refresh() }
        val items = response.assignments.orEmpty()

        val cardItems = items.map { AssignmentCard(convertAssignmentToAssignmentCardStateUseCase.toCardState(it)) }
        // With no assignments the heading is skipped too, so the caller gets an empty list rather
        // than a lone title.
        if (cardItems.isEmpty()) {
            return emptyList()
        }

        return buildList<CardItem> {
            add(TitleCard(resourceService.getString(StringIds.quizAssignmentsTitle)))
            addAll(cardItems)

            // A null total counts as zero. For example, a total of 3 adds the trailing EmptyCard,
            // while a total of 2 does not.
            if ((response.total ?: 0) > 2) {
                add(EmptyCard())
            }
            if (!isSmallScreen) {
                // Index 1 puts this card right after the heading and before the first assignment
                // card. The lazy isSmallScreen means the device checks run only here.
                add(1, TitleCard())
            }
        }
    }

    companion object
}
