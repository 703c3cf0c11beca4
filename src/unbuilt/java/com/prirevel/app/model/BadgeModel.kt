package com.prirevel.app.model

import p7.a_2
import p7.c_2

/**
 * Every field is nullable and starts null, so any value not filled in stays null.
 */
class BadgeModel {
    @a_2
    @c_2("action_count")
    var actionCount: Int? = null

    @a_2
    @c_2("badge_action")
    var badgeAction: String? = null

    @a_2
    @c_2("badge_code")
    var badgeCode: String? = null

    @a_2
    @c_2("badge_image")
    var badgeImage: String? = null

    @a_2
    @c_2("badge_title")
    var badgeTitle: String? = null

    @a_2
    @c_2("created_at")
    var createdAt: String? = null

    @a_2
    @c_2("id")
    var id: Int? = null

    @a_2
    @c_2("slug")
    var slug: String? = null

    @a_2
    @c_2("status")
    var status: String? = null

    @a_2
    @c_2("updated_at")
    var updatedAt: String? = null
}
