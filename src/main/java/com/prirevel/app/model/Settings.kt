/*
 * Holds one settings entry with seven optional string fields that Gson fills from the annotated
 * keys, and writes and reads them in a Parcel as plain strings in one fixed order. A new field
 * must take the same position in writeToParcel and createFromParcel, since the reader matches
 * values by position only.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Settings(@SerializedName("id") var id: String? = null, @SerializedName("category") var category: String? = null, @SerializedName("slug") var slug: String? = null, @SerializedName("image") var image: String? = null, @SerializedName("description") var description: String? = null, @SerializedName("created_at") var created_at: String? = null, @SerializedName("updated_at") var updated_at: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category)
        dest.writeString(slug)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeString(created_at)
        dest.writeString(updated_at)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(source: Parcel): Settings {
                // Each readString may return null, which the nullable parameters accept, so absent
                // values round-trip as null.
                return Settings(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
