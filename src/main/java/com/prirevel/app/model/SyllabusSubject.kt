/*
 * Describes one syllabus subject that kotlinx.serialization or Gson decodes from JSON under the
 * same keys, and that can be sent as a Parcelable.
 */
package com.prirevel.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent id or subject_name key yields 0 or an empty string, while the _l2 and _l3 names and
 * the icon stay null.
 */
@Serializable
@Parcelize
class SyllabusSubject(
    @SerialName("id")
    @SerializedName("id")
    val id: Int = 0,
    @SerialName("subject_name")
    @SerializedName("subject_name")
    val subjectName: String = "",
    @SerialName("subject_name_l2")
    @SerializedName("subject_name_l2")
    val subjectNameL2: String? = null,
    @SerialName("subject_name_l3")
    @SerializedName("subject_name_l3")
    val subjectNameL3: String? = null,
    @SerialName("subject_icon")
    @SerializedName("subject_icon")
    val subjectIcon: String? = null
) : Parcelable
