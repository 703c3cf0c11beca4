/*
 * Carries an email notification flag and an optional day, with the same JSON keys under Gson and
 * kotlinx.serialization.
 */
package com.prirevel.app.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, missing keys decode to false and null.
 */
@Serializable
data class ParentEmailBody(
    @SerializedName("email_notification")
    @SerialName("email_notification")
    val emailNotification: Boolean = false,
    @SerializedName("notification_day")
    @SerialName("notification_day")
    val notificationDay: String? = null,
)
