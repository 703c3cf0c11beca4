/*
 * Holds a subject id and a year id from one JSON object; either stays null when its key is
 * missing.
 */
package com.prirevel.app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class Pivot {
    @Expose
    @SerializedName("subject_id")
    @SerialName("subject_id")
    var subjectId: Int? = null

    @Expose
    @SerializedName("year_id")
    @SerialName("year_id")
    var yearId: Int? = null
}
