/*
 * Holds a JSON reply with a token, send and approval times kept as strings, expiry and timer
 * lengths in whole minutes, a multiple-account flag and a message.
 */
package com.prirevel.app.model.forgot

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

/**
 * Each key is named for both Gson and kotlinx.serialization so they read the same snake_case JSON,
 * and Parcelable lets it travel in a Bundle.
 */
@Parcelize
data class ForgotResponse(
    @SerialName("approved_at")
	@SerializedName("approved_at")
	val approvedAt : String,
	@SerialName("expired_in_minutes")
	@SerializedName("expired_in_minutes")
	val expiredInMinutes : Int,
	@SerialName("sent_at")
	@SerializedName("sent_at")
	val sentAt : String,
	@SerialName("timer_in_minutes")
	@SerializedName("timer_in_minutes")
	val timerInMinutes : Int,
	@SerialName("token")
	@SerializedName("token")
	val token : String,
	@SerialName("is_multiple_account")
	@SerializedName("is_multiple_account")
	val isMultipleAccount : Boolean,
	@SerialName("message")
	@SerializedName("message")
	val message : String
):Parcelable
