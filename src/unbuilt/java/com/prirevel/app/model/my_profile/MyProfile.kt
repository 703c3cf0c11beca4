package com.prirevel.app.model.my_profile

import p7.c_2

/**
 * Because this is a data class, equals, hashCode, copy and toString cover every property, so
 * toString also prints email, phone and passwordToken. Only activationCode has a default, and it
 * sits mid-list, so a call that omits it must name the later arguments. loginEnabled and
 * stripeActive are Int, not Boolean, and componentN follows declaration order.
 */
data class MyProfile(
    @field:c_2("address")
    var address: String?,
    @field:c_2("apply_passcode_at")
    var applyPasscodeAt: Any?,
    @field:c_2("apply_passcode_count")
    var applyPasscodeCount: Int,
    @field:c_2("card_brand")
    var cardBrand: Any?,
    @field:c_2("card_last_four")
    var cardLastFour: Any?,
    @field:c_2("city_id")
    var cityId: Int,
    @field:c_2("country_id")
    var countryId: Int,
    @field:c_2("created_at")
    var createdAt: String,
    @field:c_2("deleted_at")
    var deletedAt: Any?,
    @field:c_2("device_id")
    var deviceId: String,
    @field:c_2("dob")
    var dob: String?,
    @field:c_2("email")
    var email: String,
    @field:c_2("fullname")
    var fullname: String,
    @field:c_2("gender")
    var gender: String,
    @field:c_2("id")
    var id: Int,
    @field:c_2("image")
    var image: String,
    @field:c_2("introducer_id")
    var introducerId: Any?,
    @field:c_2("language_id")
    var languageId: Int,
    @field:c_2("login_enabled")
    var loginEnabled: Int,
    @field:c_2("name")
    var name: String,
    @field:c_2("parent_id")
    var parentId: Any?,
    @field:c_2("password_token")
    var passwordToken: Any?,
    @field:c_2("paypal_email")
    var paypalEmail: Any?,
    @field:c_2("phone")
    var phone: String,
    @field:c_2("role_id")
    var roleId: Int,
    @field:c_2("school_id")
    var schoolId: Int,
    @field:c_2("settings")
    var settings: Any?,
    @field:c_2("slug")
    var slug: String,
    @field:c_2("state_id")
    var stateId: Int,
    @field:c_2("stripe_active")
    var stripeActive: Int,
    @field:c_2("stripe_id")
    var stripeId: Any?,
    @field:c_2("stripe_plan")
    var stripePlan: Any?,
    @field:c_2("subscription_ends_at")
    var subscriptionEndsAt: String,
    @field:c_2("trial_ends_at")
    var trialEndsAt: Any?,
    @field:c_2("is_premium")
    var isPremium: Boolean?,
    @field:c_2("activation_code")
    var activationCode: String? = null,
    @field:c_2("updated_at")
    var updatedAt: String,
    @field:c_2("username")
    var username: String,
    @field:c_2("year_id")
    var yearId: Int,
)
