/*
 * Holds an assignment total together with its list of assignment card data.
 */
package app.assignment

import app.assignment2.AssignmentCardData

class AssignmentState(
    val total: Int,
    val assignmentCardState: List<AssignmentCardData>
)
