/*
 * Holds one user profile decoded by Gson from a JSON object, with each property bound to its
 * snake_case key through SerializedName on the backing field, which is where Gson's reflective
 * mapping looks. Keys whose JSON type is loose are typed Any?, so Gson fills them with whatever it
 * parses: a number becomes a Double, an object a map, a string a String.
 */
package com.prirevel.app.model.my_profile

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson builds the instance without running this constructor. So
 * the activationCode default is not what sets it; an absent key leaves that field null. An absent
 * key also leaves a non-null String such as email null and an Int such as loginEnabled or
 * stripeActive at 0, whatever the Kotlin types declare. Being a data class, equals, hashCode and
 * copy take in every property listed here.
 */
data class MyProfile(
    @field:SerializedName("address")
    var address: String?,
    @field:SerializedName("apply_passcode_at")
    var applyPasscodeAt: Any?,
    @field:SerializedName("apply_passcode_count")
    var applyPasscodeCount: Int,
    @field:SerializedName("card_brand")
    var cardBrand: Any?,
    @field:SerializedName("card_last_four")
    var cardLastFour: Any?,
    @field:SerializedName("city_id")
    var cityId: Int,
    @field:SerializedName("country_id")
    var countryId: Int,
    @field:SerializedName("created_at")
    var createdAt: String,
    @field:SerializedName("deleted_at")
    var deletedAt: Any?,
    @field:SerializedName("device_id")
    var deviceId: String,
    @field:SerializedName("dob")
    var dob: String?,
    @field:SerializedName("email")
    var email: String,
    @field:SerializedName("fullname")
    var fullname: String,
    @field:SerializedName("gender")
    var gender: String,
    @field:SerializedName("id")
    var id: Int,
    @field:SerializedName("image")
    var image: String,
    @field:SerializedName("introducer_id")
    var introducerId: Any?,
    @field:SerializedName("language_id")
    var languageId: Int,
    @field:SerializedName("login_enabled")
    var loginEnabled: Int,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("parent_id")
    var parentId: Any?,
    @field:SerializedName("password_token")
    var passwordToken: Any?,
    @field:SerializedName("paypal_email")
    var paypalEmail: Any?,
    @field:SerializedName("phone")
    var phone: String,
    @field:SerializedName("role_id")
    var roleId: Int,
    @field:SerializedName("school_id")
    var schoolId: Int,
    @field:SerializedName("settings")
    var settings: Any?,
    @field:SerializedName("slug")
    var slug: String,
    @field:SerializedName("state_id")
    var stateId: Int,
    @field:SerializedName("stripe_active")
    var stripeActive: Int,
    @field:SerializedName("stripe_id")
    var stripeId: Any?,
    @field:SerializedName("stripe_plan")
    var stripePlan: Any?,
    @field:SerializedName("subscription_ends_at")
    var subscriptionEndsAt: String,
    @field:SerializedName("trial_ends_at")
    var trialEndsAt: Any?,
    @field:SerializedName("is_premium")
    var isPremium: Boolean?,
    @field:SerializedName("activation_code")
    var activationCode: String? = null,
    @field:SerializedName("updated_at")
    var updatedAt: String,
    @field:SerializedName("username")
    var username: String,
    @field:SerializedName("year_id")
    var yearId: Int,
)
