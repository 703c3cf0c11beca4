/*
 * Holds one news card decoded from a snake_case JSON payload and passed between Android components
 * as a Parcelable. Properties whose Kotlin name differs from the key carry both a Gson and a
 * kotlinx key, so either library reads the same payload. Where key and name match, one annotation
 * is enough. kotlinx decoding fills absent keys from the defaults.
 */
package com.prirevel.app.model.quiz.news

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import children.LiveChildrenItem

/**
 * Parcelize builds the Parcel code from the constructor properties, so LiveChildrenItem must
 * itself be parcelable for live to be written.
 */
@Parcelize
@Serializable
data class NewsModel(
    @SerializedName("color_1") @SerialName("color_1") val color1: String = "",
    @SerializedName("color_2") @SerialName("color_2") val color2: String = "",
    @SerializedName("content_slug") @SerialName("content_slug") val contentSlug: String = "",
    @SerializedName("content_type") @SerialName("content_type") val contentType: String = "",
    @SerializedName("content_url") @SerialName("content_url") val contentUrl: String = "",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("image") val image: String? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("news_type") @SerialName("news_type") val newsType: String = "",
    @SerializedName("image_full") @SerialName("image_full") val imageFull: Boolean = false,
    @SerializedName("button_text") @SerialName("button_text") val buttonText: String? = null,
    // Required in serialized form, but may be null
    @SerializedName("class") @SerialName("class") val live: LiveChildrenItem?,
) : Parcelable
