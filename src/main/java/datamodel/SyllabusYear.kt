/*
 * Mutable serializable syllabus year record; every field is nullable and defaults to null, so an
 * absent key leaves it null.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.SyllabusYear")
data class SyllabusYear(
    var id: Int? = null,
    @SerialName("year_name")
    var yearName: String? = null,
    @SerialName("year_code")
    var yearCode: String? = null,
    var slug: String? = null,
    @SerialName("syllabus_id")
    var syllabusId: Int? = null,
    var status: String? = null,
    @SerialName("created_at")
    var createdAt: String? = null,
    @SerialName("updated_at")
    var updatedAt: String? = null
)
