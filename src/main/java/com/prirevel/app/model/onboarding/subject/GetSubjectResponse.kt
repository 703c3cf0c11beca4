/*
 * Describes the subject list response, split into academic and other groups of Subject records.
 * Each property pairs a kotlinx.serialization name and a Gson name with the same JSON key, so
 * either library maps the same payload.
 */
package com.prirevel.app.model.onboarding.subject

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSubjectResponse(
    @SerialName("academic")
    @SerializedName("academic")
    val academic: List<Subject>,
    @SerialName("others")
    @SerializedName("others")
    val others: List<Subject>
) {
    /**
     * Only subjectIcon is declared nullable; id, subjectName and subjectNameL2 are declared
     * non-null.
     */
    @Serializable
    data class Subject(
        @SerialName("id")
        @SerializedName("id")
        val id: Int,
        @SerialName("subject_icon")
        @SerializedName("subject_icon")
        val subjectIcon: String?,
        @SerialName("subject_name")
        @SerializedName("subject_name")
        val subjectName: String,
        @SerialName("subject_name_l2")
        @SerializedName("subject_name_l2")
        val subjectNameL2: String
    )
}
