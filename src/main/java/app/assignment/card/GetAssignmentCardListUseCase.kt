package app.assignment.card

import javax.inject.Inject

import app.assignment.AssignmentState
import app.paging2.PageLoader

/**
 * Fetches one page of assignments from the repository and converts them to card states.
 * Null-safe: handles a null assignments list and a null total count.
 */
class GetAssignmentCardListUseCase @Inject constructor(
    private val assignmentRepository: PageLoader,
    private val convertAssignmentToAssignmentCardStateUseCase: ConvertAssignmentToCardStateUseCase,
){

    suspend operator fun invoke(page: Int): AssignmentState {
        val dataModel = assignmentRepository.loadPage(page)
        // A null assignments list yields an empty card list instead of an error.
        val assignments = (dataModel.assignments ?: emptyList())
            .map(convertAssignmentToAssignmentCardStateUseCase::toCardState)
        // total is passed as totalPages; a null total becomes 0.
        return AssignmentState(
            total = dataModel.total ?: 0,
            assignmentCardState = assignments,
        )
    }

}
