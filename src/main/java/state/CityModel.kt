/*
 * Holds one city's id, name, slug and parent state id under the same JSON keys for Gson and for
 * kotlinx.serialization, and kotlinx.serialization fills any absent key with zero or empty text.
 * It also moves between Android components as a Parcelable, where writeToParcel and CREATOR must
 * stay in step.
 */
package state

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.core.platform.state.state.CityModel")
class CityModel(
    @field:SerializedName("id")
    @SerialName("id")
    private val id: Int = 0,

    @field:SerializedName("name")
    @SerialName("name")
    private val name: String = "",

    @field:SerializedName("slug")
    @SerialName("slug")
    private val slug: String = "",

    @field:SerializedName("state_id")
    @SerialName("state_id")
    private val stateId: Int = 0
) : Parcelable {

    fun getId(): Int {
        return id
    }

    fun getName(): String {
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, name, slug, stateId, and createFromParcel reads back in exactly this
     * order, so any new field must be added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeInt(stateId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityModel> {
            override fun createFromParcel(parcel: Parcel): CityModel {
                return CityModel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<CityModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
