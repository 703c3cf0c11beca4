/*
 * Serialised from JSON under "note" and "video" by either Gson or kotlinx, and parcelled by hand:
 * writeToParcel and CREATOR must keep the same field order. Either field may be null.
 */
package com.prirevel.app.model.quiz.resource

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The learning resources related to a question: a note, a video, both or neither.
 */
@Serializable
class RelatedResourceModel(
    @SerialName("note") @SerializedName("note") val note: RelatedResourceNote? = null,
    @SerialName("video") @SerializedName("video") val video: RelatedResourceVideo? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Note is written first and video second; createFromParcel reads them in that same order, so
     * swapping one side breaks both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(note, flags)
        dest.writeParcelable(video, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedResourceModel> = object : Parcelable.Creator<RelatedResourceModel> {
            // Each read uses its own class's loader so the parcelled note and video can be
            // rebuilt.
            override fun createFromParcel(parcel: Parcel) = RelatedResourceModel(
                parcel.readParcelable(RelatedResourceNote::class.java.classLoader),
                parcel.readParcelable(RelatedResourceVideo::class.java.classLoader),
            )

            // Array slots start as null, as the Parcelable contract expects.
            override fun newArray(size: Int): Array<RelatedResourceModel?> = arrayOfNulls(size)
        }
    }
}
