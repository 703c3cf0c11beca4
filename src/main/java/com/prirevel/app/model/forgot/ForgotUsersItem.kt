/*
 * Pairs a username with an image string read from JSON, and is Parcelable so it can be passed
 * between Android components.
 */
package com.prirevel.app.model.forgot

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

@Parcelize
data class ForgotUsersItem(
	@SerialName("username")
	@SerializedName("username")
	val username : String,
	@SerialName("image")
	@SerializedName("image")
	val image : String
):Parcelable
