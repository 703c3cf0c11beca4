/*
 * Request body for the onboarding notification choice; matching kotlinx and Gson annotations make
 * both serializers write the same snake_case keys.
 */
package com.prirevel.app.model.onboarding.select_notification

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every value must be supplied.
 */
@Serializable
 class PostSelectNotificationRequest(
    @SerialName("skip") @SerializedName("skip")
    val skip: Boolean,
    @SerialName("email_notification") @SerializedName("email_notification")
    val emailNotification: Boolean,
    @SerialName("notification_day") @SerializedName("notification_day")
    val notificationDay: String,
    @SerialName("email") @SerializedName("email")
    val email: String
)
