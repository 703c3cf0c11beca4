package com.prirevel.app.model.onboarding.select_notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must supply all four values, even when skip is true.
 */
@Serializable
 class PostSelectNotificationRequest(
    @SerialName("skip")
    val skip: Boolean,
    @SerialName("email_notification")
    val emailNotification: Boolean,
    @SerialName("notification_day")
    val notificationDay: String,
    @SerialName("email")
    val email: String
)
