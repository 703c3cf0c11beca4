/*
 * Describes one premium live tuition class as JSON delivers it: its schedule strings, teacher and
 * subject IDs, and nested teacher, tutor and syllabus subject objects. Each renamed property
 * carries both a kotlinx.serialization @SerialName and a Gson @SerializedName with the same
 * snake_case key, so either library maps one payload onto the same camelCase fields.
 */
package com.prirevel.app.model.onboarding.premium

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so Gson leaves absent keys null, while
 * kotlinx.serialization by default still expects each key present, even if null.
 */
@Serializable
data class LiveTuitionPremiumResponse(
    val id: Int?,
    val slug: String?,

    @SerialName("class_name") @SerializedName("class_name")
    val className: String?,

    @SerialName("tuition_day") @SerializedName("tuition_day")
    val tuitionDay: String?,

    @SerialName("tuition_time") @SerializedName("tuition_time")
    val tuitionTime: String?,

    @SerialName("teacher_id") @SerializedName("teacher_id")
    val teacherId: Int?,

    @SerialName("subject_id") @SerializedName("subject_id")
    val subjectId: Int?,

    val teacher: Teacher?,
    val tutor: Tutor?,

    @SerialName("syllabus_subject") @SerializedName("syllabus_subject")
    val syllabusSubject: SyllabusSubject?
) {

    /**
     * Nothing here ties this id to the outer teacherId; both are read separately.
     */
    @Serializable
    data class Teacher(
        val id: Int?,
        val image: String?,

        @SerialName("avatar_id") @SerializedName("avatar_id")
        val avatarId: Int?,

        @SerialName("subscription_type") @SerializedName("subscription_type")
        val subscriptionType: String?,

        @SerialName("onboarding_max_progress") @SerializedName("onboarding_max_progress")
        val onboardingMaxProgress: Int?
    )

    /**
     * Both id and userId come from separate keys and neither is derived from the other.
     */
    @Serializable
    data class Tutor(
        val id: Int?,

        @SerialName("user_id") @SerializedName("user_id")
        val userId: Int?,

        @SerialName("tutor_name") @SerializedName("tutor_name")
        val tutorName: String?,

        val image: String?
    )

    /**
     * The name arrives in three variants, the _l2 and _l3 keys included; picking one is left to
     * callers.
     */
    @Serializable
    data class SyllabusSubject(
        val id: Int?,

        @SerialName("subject_name") @SerializedName("subject_name")
        val subjectName: String?,

        @SerialName("subject_name_l2") @SerializedName("subject_name_l2")
        val subjectNameL2: String?,

        @SerialName("subject_name_l3") @SerializedName("subject_name_l3")
        val subjectNameL3: String?,

        @SerialName("subject_icon") @SerializedName("subject_icon")
        val subjectIcon: String?
    )
}
