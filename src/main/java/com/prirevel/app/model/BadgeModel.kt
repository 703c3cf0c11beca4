/*
 * Holds one badge record read by Gson, each field mapped to the snake_case key in its annotation.
 * @Expose matters only for a Gson built to exclude unexposed fields. Every property is nullable
 * and stays null when its key is missing.
 */
package com.prirevel.app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BadgeModel {
    @Expose
    @SerializedName("action_count")
    var actionCount: Int? = null

    @Expose
    @SerializedName("badge_action")
    var badgeAction: String? = null

    @Expose
    @SerializedName("badge_code")
    var badgeCode: String? = null

    @Expose
    @SerializedName("badge_image")
    var badgeImage: String? = null

    @Expose
    @SerializedName("badge_title")
    var badgeTitle: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("slug")
    var slug: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null
}
