/*
 * Request body that sets a completion status for a section or sub-section, with snake_case keys
 * mapped for both Gson and kotlinx.serialization.
 */
package app.online_class.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a caller can fill in only the values it has.
 */
@Serializable
data class MarkAsCompleteRequest(
    @SerializedName("section_id")
    @SerialName("section_id")
    val sectionId: Int? = null,
    @SerializedName("sub_section_id")
    @SerialName("sub_section_id")
    val subSectionId: Int? = null,
    @SerializedName("complete_status")
    @SerialName("complete_status")
    val completeStatus: Int? = null,
)
