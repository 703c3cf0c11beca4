/*
 * Serializable titled link; a missing title or url decodes as an empty string.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.RelatedResourceNote")
data class RelatedResourceNote2(
    val title: String = "",
    val url: String = ""
)
