/*
 * Wraps one AssignmentCardData value as a CardItem.
 */
package app.home.cards

import app.assignment2.AssignmentCardData

class AssignmentCard (
    val assignmentCardState: AssignmentCardData,
) : CardItem
