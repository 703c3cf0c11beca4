/*
 * Reply to adding a bookmark: a message and a TakeExam.Bookmark, both with defaults, so a missing
 * key leaves an empty string or a default-built Bookmark.
 */
package com.prirevel.app.model.general

import com.google.gson.annotations.SerializedName
import com.prirevel.app.model.TakeExam
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkAddResponse(
    @SerialName("message")
    @SerializedName("message")
    val message: String = "",
    @SerialName("bookmark")
    @SerializedName("bookmark")
    val bookmark: TakeExam.Bookmark = TakeExam.Bookmark(),
)
