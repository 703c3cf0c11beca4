/*
 * Request body for adding a question bookmark, using the same snake_case JSON keys under both
 * kotlinx.serialization and Gson.
 */
package com.prirevel.app.model.general

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkAddRequest(
    @SerialName("quiz_id")
    @SerializedName("quiz_id")
    val quizId: Int = 0,
    @SerialName("item_id")
    @SerializedName("item_id")
    val itemId: Int = 0,
) {
    /**
     * Set in the class body, not the constructor, so callers cannot change it;
     * kotlinx.serialization writes such defaults only when its Json encodes defaults.
     */
    @SerialName("_method")
    @SerializedName("_method")
    val method: String = "post"

    @SerialName("item_type")
    @SerializedName("item_type")
    val itemType: String = "questions"
}
