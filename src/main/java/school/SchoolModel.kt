/*
 * Defines a school record that is read from JSON through both kotlinx.serialization (@SerialName)
 * and Gson (@SerializedName), which map the same snake_case keys onto camelCase properties. The
 * record can also be passed between Android components as a Parcelable. writeToParcel flattens the
 * nineteen values in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order. The two methods must therefore change together.
 */
package school

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchoolModel(@SerialName("address_1")
                       @field:SerializedName("address_1")
                       val address1: String = "",
                       @SerialName("address_2")
                       @field:SerializedName("address_2")
                       val address2: String = "",
                       @SerialName("city_id")
                       @field:SerializedName("city_id")
                       val cityId: Int = 0,
                       @SerialName("code")
                       @field:SerializedName("code")
                       val code: String = "",
                       @SerialName("coordinate_x")
                       @field:SerializedName("coordinate_x")
                       val coordinateX: String = "",
                       @SerialName("coordinate_y")
                       @field:SerializedName("coordinate_y")
                       val coordinateY: String = "",
                       @SerialName("country_id")
                       @field:SerializedName("country_id")
                       val countryId: Int = 0,
                       @SerialName("district_id")
                       @field:SerializedName("district_id")
                       val districtId: Int = 0,
                       @SerialName("email")
                       @field:SerializedName("email")
                       val email: String = "",
                       @SerialName("fax")
                       @field:SerializedName("fax")
                       val fax: String = "",
                       @SerialName("fullname")
                       @field:SerializedName("fullname")
                       val fullname: String = "",
                       @SerialName("id")
                       @field:SerializedName("id")
                       val id: Int = 0,
                       @SerialName("mobile")
                       @field:SerializedName("mobile")
                       val mobile: String = "",
                       @SerialName("name")
                       @field:SerializedName("name")
                       val name: String = "",
                       @SerialName("phone")
                       @field:SerializedName("phone")
                       val phone: String = "",
                       @SerialName("postcode")
                       @field:SerializedName("postcode")
                       val postcode: String = "",
                       @SerialName("slug")
                       @field:SerializedName("slug")
                       val slug: String = "",
                       @SerialName("state_id")
                       @field:SerializedName("state_id")
                       val stateId: Int = 0,
                       @SerialName("type")
                       @field:SerializedName("type")
                       val type: String = "") : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     * @return 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel stores values by position, not by name, so this sequence must match the
        // argument order in createFromParcel exactly. For example, writing cityId before address2
        // would make the reader's second readString consume an int slot and corrupt every later
        // value.
        dest.writeString(address1)
        dest.writeString(address2)
        // Each Int is written with writeInt and must line up with a readInt at the same position
        // on the read side.
        dest.writeInt(cityId)
        dest.writeString(code)
        dest.writeString(coordinateX)
        dest.writeString(coordinateY)
        dest.writeInt(countryId)
        dest.writeInt(districtId)
        dest.writeString(email)
        dest.writeString(fax)
        dest.writeString(fullname)
        dest.writeInt(id)
        dest.writeString(mobile)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(postcode)
        dest.writeString(slug)
        dest.writeInt(stateId)
        // type is the last of 19 values: 14 strings and 5 ints.
        dest.writeString(type)
    }

    // @JvmField exposes CREATOR as a plain static field. Android's Parcelable machinery looks up
    // that field by reflection when it recreates the object.
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SchoolModel> = object : Parcelable.Creator<SchoolModel> {
            // readString returns a nullable String, so each !! throws NullPointerException if it
            // reads a null. That does not happen when the parcel came from writeToParcel, because
            // every property is a non-null String. The arguments bind positionally to the
            // constructor, whose declaration order matches the write order.
            override fun createFromParcel(parcel: Parcel) : SchoolModel = SchoolModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!)

            // Returns an array of the requested size with every element null, for callers that
            // unparcel arrays of SchoolModel.
            override fun newArray(size: Int): Array<SchoolModel?> = arrayOfNulls(size)
        }
    }
}
