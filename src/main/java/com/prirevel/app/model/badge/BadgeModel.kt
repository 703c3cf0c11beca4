/*
 * Carries a badge's id, title, slug, image and status, filled from JSON by Gson or
 * kotlinx.serialization and sent between Android components as a Parcelable. Every field is
 * nullable and stays null when the no-argument constructor is used. writeToParcel writes the id
 * with a presence flag and then the four strings, and createFromParcel reads them back in that
 * same order.
 */
package com.prirevel.app.model.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BadgeModel(): Parcelable {

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("badge_title")
    @SerialName("badge_title")
    var badgeTitle: String? = null

    @Expose
    @SerializedName("slug")
    var slug: String? = null

    @Expose
    @SerializedName("badge_image")
    @SerialName("badge_image")
    var badgeImage: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null


    /**
     * Used by createFromParcel to rebuild an instance in one call, after the primary constructor
     * has set every field to null.
     */
    constructor(
        id: Int?,
        badgeTitle: String?,
        slug: String?,
        badgeImage: String?,
        status: String?
    ) : this() {
        this.id = id
        this.badgeTitle = badgeTitle
        this.slug = slug
        this.badgeImage = badgeImage
        this.status = status
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marks a missing id; otherwise 1 is written before the value
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(badgeTitle)
        dest.writeString(slug)
        dest.writeString(badgeImage)
        dest.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeModel> {
        override fun createFromParcel(parcel: Parcel): BadgeModel {
            // Kotlin evaluates arguments left to right, which keeps the reads in write order.
            // Reordering either side would shift each string into the wrong property.
            return BadgeModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Lets Android allocate typed arrays of this class. Each slot starts as null.
         */
        override fun newArray(size: Int): Array<BadgeModel?> {
            return arrayOfNulls(size)
        }
    }
}
