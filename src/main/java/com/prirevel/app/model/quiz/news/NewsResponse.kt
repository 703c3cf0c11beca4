/*
 * Wraps a payload whose news cards sit under "list", defaulting to an empty list.
 */
package com.prirevel.app.model.quiz.news

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class NewsResponse(
    @SerializedName("list") val list: List<NewsModel> = emptyList(),
)
