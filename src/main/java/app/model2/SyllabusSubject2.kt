/*
 * Holds a syllabus subject's id, three name variants and an optional icon for serialization; only
 * years is a var, so its list can be replaced after construction.
 */
package app.model2

import kotlinx.serialization.SerialName

 /**
  * Not a data class, so equality compares references.
  */
 @kotlinx.serialization.Serializable
@SerialName("org.prirevel.shared.model.SyllabusSubject")
class SyllabusSubject2 constructor(
    val id: Int = 0,
    @SerialName("subject_name")
    val subjectName: String = "",
    @SerialName("subject_name_l2")
    val subjectNameL2: String = "",
    @SerialName("subject_name_l3")
    val subjectNameL3: String = "",
    @SerialName("subject_icon")
    val subjectIcon:String? = null,
    var years : List<Grades> = emptyList()
)
