package com.prirevel.app.model

import p7.a_2
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and starts null, so any value not filled in stays null.
 */
class BadgeModel {
    @a_2
    @SerializedName("action_count")
    var actionCount: Int? = null

    @a_2
    @SerializedName("badge_action")
    var badgeAction: String? = null

    @a_2
    @SerializedName("badge_code")
    var badgeCode: String? = null

    @a_2
    @SerializedName("badge_image")
    var badgeImage: String? = null

    @a_2
    @SerializedName("badge_title")
    var badgeTitle: String? = null

    @a_2
    @SerializedName("created_at")
    var createdAt: String? = null

    @a_2
    @SerializedName("id")
    var id: Int? = null

    @a_2
    @SerializedName("slug")
    var slug: String? = null

    @a_2
    @SerializedName("status")
    var status: String? = null

    @a_2
    @SerializedName("updated_at")
    var updatedAt: String? = null
}
