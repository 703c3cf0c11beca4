/*
 * Holds a discussion count, read from the JSON key total_discussion under both Gson and
 * kotlinx.serialization.
 */
package com.prirevel.app.model.discussion

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DiscussionSummary(
    @field:SerializedName("total_discussion") @SerialName("total_discussion") val totalDiscussion: Int
)
