package app.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One subject offered by the class filter (GET api/v3/class/filter-subject?year_ids=); isSelected
 * marks the ones the user picked in the sheet.
 */
@Serializable
@Parcelize
data class FilterSubject(
    @SerialName("id") @SerializedName("id") val id: String? = null,
    @SerialName("type") @SerializedName("type") val type: String? = null,
    @SerialName("name") @SerializedName("name") val name: String? = null,
    @SerialName("is_selected") @SerializedName("is_selected") val isSelected: Boolean = false,
) : Parcelable
