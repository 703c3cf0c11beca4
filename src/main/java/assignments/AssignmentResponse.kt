/*
 * Holds decoded assignments with a total count; either can be null when the API sends null.
 */
package assignments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name replaces the Kotlin class name in this type's serial descriptor.
 */
@Serializable
@SerialName("org.prirevel.assignment.api.datamodel.AssignmentResponse")

// Data Class for Assignment Response
data class AssignmentResponse (
    val assignments: List<Assignment>?,
    val total: Int?
)
