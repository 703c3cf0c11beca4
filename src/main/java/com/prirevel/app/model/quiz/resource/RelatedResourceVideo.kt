package com.prirevel.app.model.quiz.resource

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A video offered as further learning after a question; embed is the player's video code.
 */
@Parcelize
@Serializable
class RelatedResourceVideo(
    @SerialName("contributor") @SerializedName("contributor") val contributor: String = "",
    @SerialName("embed") @SerializedName("embed") val embed: String = "",
    @SerialName("language") @SerializedName("language") val language: String = "",
    @SerialName("thumbnail") @SerializedName("thumbnail") val thumbnail: String = "",
    @SerialName("title") @SerializedName("title") val title: String = "",
    @SerialName("url") @SerializedName("url") val url: String = "",
) : Parcelable
