/*
 * Describes one test section by name, time and question list; every field is nullable, so missing
 * JSON keys leave null.
 */
package com.prirevel.app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Sections {
    @Expose
    @SerializedName("section_name")
    @SerialName("section_name")
    var section_name: String? = null

    @Expose
    @SerializedName("section_time")
    @SerialName("section_time")
    var section_time: String? = null

    @Expose
    @SerializedName("questions")
    @SerialName("questions")
    var questions: List<String>? = null
}
