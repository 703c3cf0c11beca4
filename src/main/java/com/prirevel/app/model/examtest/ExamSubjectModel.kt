/*
 * Describes an exam subject's display colors, summary text and linked syllabus subject, with
 * identical JSON keys declared for both Gson and kotlinx.serialization.
 */
package com.prirevel.app.model.examtest

import com.google.gson.annotations.SerializedName
import com.prirevel.app.model.SyllabusSubject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, absent keys decode to empty strings, a null second color, or a
 * default-constructed SyllabusSubject.
 */
@Serializable
data class ExamSubjectModel(

   @SerializedName("color")
   @SerialName("color")
   val color: String = "",

   @SerializedName("color_2")
   @SerialName("color_2")
   val color2: String? = null,

   @SerializedName("exam_summary")
   @SerialName("exam_summary")
   val examSummary: String = "",

   @SerializedName("syllabus_subject")
   @SerialName("syllabus_subject")
   val syllabusSubject: SyllabusSubject = SyllabusSubject()
)
