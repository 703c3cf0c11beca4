/*
 * Holds a grade record decoded from JSON, with snake_case keys mapped to mutable properties.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Grades(
    @SerialName("id") var id: Int = 0,
    @SerialName("year_name") var yearName: String? = null,
    @SerialName("year_code") var yearCode: String? = null,
    @SerialName("slug") var slug: String? = null,
    @SerialName("syllabus_id") var syllabusId: Int? = null,
    @SerialName("status") var status: String? = null
)
