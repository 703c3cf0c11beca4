/*
 * Serializable holder for one integer read from "is_bookmarked", which falls back to 0 when the
 * key is absent.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.QuestionTags")
class QuestionTags(
    @SerialName("is_bookmarked") var isBookmarked: Int = 0) {}
