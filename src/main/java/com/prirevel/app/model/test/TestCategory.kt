/*
 * Describes a test category read from JSON by either kotlinx.serialization or Gson under the same
 * keys; type is kept as a plain string, and the nested enum lists the values the code knows.
 */
package com.prirevel.app.model.test

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TestCategory(
    @SerialName("title")
    @SerializedName("title")
    val title: String = "",

    @SerialName("slug")
    @SerializedName("slug")
    val slug: String = "",

    @SerialName("type")
    @SerializedName("type")
    val type: String,
) {
    enum class Type(val value: String) {
        QUIZ("quiz"),
        FLASHCARD("flashcard"),
        ACTIVE_RECALL("active_recall");

        /**
         * Returns the JSON string, so QUIZ prints as quiz, matching what the type field holds.
         */
        override fun toString(): String = value
    }
}
