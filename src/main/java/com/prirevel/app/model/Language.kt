/*
 * Holds a language record decoded from JSON that can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR reads them back in
 * that same order. isDefault is the only field written with a leading presence flag.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Language(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("language") var language: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("is_default") @SerialName("is_default") var isDefault: Int? = null,
    @SerializedName("phrases") var phrases: String? = null,
    @SerializedName("created_at") @SerialName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") @SerialName("updated_at") var updatedAt: String? = null
) : Parcelable {

    /**
     * The write order here is the parcel format. Any added, removed or reordered write needs the
     * same change in createFromParcel, or every later read lands on the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(language)
        dest.writeString(slug)
        dest.writeString(code)
        // A presence flag precedes the nullable value
        val isDefault = this.isDefault
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isDefault)
        }
        dest.writeString(phrases)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = object : Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel): Language {
                // The arguments are read by position in writeToParcel's order. For isDefault the
                // first readInt is the flag: a stored 5 arrives as 1 and then 5 and yields 5. A
                // null arrives as a single 0, and no second int is read.
                return Language(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Language?> {
                return arrayOfNulls(size)
            }
        }
    }
}
