package com.prirevel.app.model.test

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One test of a chapter in the test list: what to show, whether the user has done it, and its
 * badges. Missing keys take the defaults.
 */
@Serializable
class TestListItem(
    @SerialName("title")
    @SerializedName("title")
    val title: String = "",
    @SerialName("slug")
    @SerializedName("slug")
    val slug: String = "",
    @SerialName("has_answered")
    @SerializedName("has_answered")
    val hasAnswered: Boolean = false,
    @SerialName("badge")
    @SerializedName("badge")
    val badge: List<Badge>? = null,
    @SerialName("subject_icon")
    @SerializedName("subject_icon")
    val subjectICon: String? = null,
    @SerialName("date")
    @SerializedName("date")
    val date: String? = null,
) {
    /**
     * Colours are colour strings such as "#RRGGBB".
     */
    @Serializable
    class Badge(
        @SerialName("color")
        @SerializedName("color")
        val color: String = "",
        @SerialName("text")
        @SerializedName("text")
        val text: String = "",
        @SerialName("text_color")
        @SerializedName("text_color")
        val textColor: String = "",
    )
}
