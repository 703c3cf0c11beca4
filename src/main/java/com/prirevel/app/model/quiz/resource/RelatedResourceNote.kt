package com.prirevel.app.model.quiz.resource

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A note (web page) offered as further reading after a question.
 */
@Parcelize
@Serializable
class RelatedResourceNote(
    @SerialName("title") @SerializedName("title") val title: String = "",
    @SerialName("url") @SerializedName("url") val url: String = "",
) : Parcelable
