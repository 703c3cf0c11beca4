/*
 * Models one subject record that kotlinx.serialization and Gson can both map from the same JSON
 * keys, and that Android can pass between components through the generated Parcelable code. Every
 * property has a default, so absent keys leave null, an empty list, or false.
 */
package app.certificate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming the class-level serial name changes how kotlinx.serialization identifies this type.
 */
@Serializable
@SerialName("com.prirevel.app.user.model.Subjects")
@Parcelize
class Subject(
    @SerialName("id")
    @SerializedName("id")
    var id: Int? = null,
    @SerialName("subject_name")
    @SerializedName("subject_name")
    var subjectName: String? = null,
    @SerialName("subject_code")
    @SerializedName("subject_code")
    private var subjectCode: String? = null,
    @SerialName("slug")
    @SerializedName("slug")
    private var slug: String? = null,
    @SerialName("subject_icon")
    @SerializedName("subject_icon")
    var subjectIcon: String? = null,

    @SerialName("syllabus_id")
    @SerializedName("syllabus_id")
    var syllabusId: Int? = null,
    @SerialName("year_id")
    @SerializedName("year_id")
    private var yearId: Int? = null,
    @SerialName("status")
    @SerializedName("status")
    private var status: String? = null,

    @SerialName("years")
    @SerializedName("years")
    var years: List<GradeResponse> = listOf(),

    @SerialName("isSelected")
    @SerializedName("isSelected")
    var isSelected: Boolean = false
) : Parcelable
