/*
 * Holds one chapter of a test list, decoded by kotlinx.serialization or Gson from snake_case keys.
 */
package com.prirevel.app.model.test

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so kotlinx.serialization accepts JSON missing any key, and absent
 * items becomes an empty list.
 */
@Serializable
class TestListChapter(
    @SerialName("chapter_id")
    @SerializedName("chapter_id")
    val chapterId: Int? = null,

    @SerialName("chapter_name")
    @SerializedName("chapter_name")
    val chapterName: String? = null,

    @SerialName("items")
    @SerializedName("items")
    val items: List<TestListItem> = listOf(),
)
