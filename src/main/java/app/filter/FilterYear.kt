package app.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One grade offered by the class filter (GET api/v3/class/filter-year?type=): its id, its label and
 * the class type it belongs to.
 */
@Serializable
@Parcelize
data class FilterYear(
    @SerialName("id") @SerializedName("id") val id: String? = null,
    @SerialName("name") @SerializedName("name") val name: String? = null,
    @SerialName("type") @SerializedName("type") val type: String? = null,
) : Parcelable
