/*
 * Request body for deleting a bookmark by id, with _method fixed to "delete" in the class body.
 */
package com.prirevel.app.model.general

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkDeleteRequest(
    @SerialName("id")
    @SerializedName("id")
    val id: Int = 0,
) {
    @SerialName("_method")
    @SerializedName("_method")
    val method: String = "delete"
}
