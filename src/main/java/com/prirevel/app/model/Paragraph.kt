/*
 * Holds one question in two text variants with parallel option lists, mapped to the same JSON keys
 * for Gson and kotlinx.serialization; every field stays null when its key is absent.
 */
package com.prirevel.app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class Paragraph{
    @Expose
    @SerializedName("question")
    @SerialName("question")
    var question: String? = null

    @Expose
    @SerializedName("questionl2")
    @SerialName("questionl2")
    var questionl2: String? = null

    /**
     * The option count is kept as a String, so callers must parse it before using it as a number.
     */
    @Expose
    @SerializedName("total_options")
    @SerialName("total_options")
    var total_options: String? = null

    @Expose
    @SerializedName("options")
    @SerialName("options")
    var options: List<String>? = null

    @Expose
    @SerializedName("optionsl2")
    @SerialName("optionsl2")
    var optionsl2: List<String>? = null
}
