package app.assignment.card

import javax.inject.Inject

import app.assignment2.AssignmentCardData
import assignments.Assignment

/**
 * Maps an [Assignment] data model to a [AssignmentCardData] UI state.
 * Null-safe: all nullable fields default to empty so the card never receives a null.
 */
class ConvertAssignmentToCardStateUseCase @Inject constructor() {

    /**
     * Every null field becomes an empty string, so a missing dueDate shows as "" rather than
     * failing.
     */
    fun toCardState(dataModel: Assignment) = AssignmentCardData(
        quizSlug = dataModel.slug ?: "",
        image = dataModel.subjectImage ?: "",
        title = dataModel.title ?: "",
        description = dataModel.description ?: "",
        teacherName = dataModel.teacherName ?: "",
        dueDate = dataModel.dueDate ?: "",
        url = dataModel.url ?: "",
    )
}
