/*
 * Holds the class filter's option groups, decoded from JSON by either kotlinx.serialization or
 * Gson. Each group is a nullable list that defaults to null when its key is absent, so callers
 * have to handle both a missing group and an empty list.
 */
package app.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of api/v3/class/filter-preset: the choices the class filter offers.
 */
@Serializable
class FilterPresetClassResponse(
    @SerialName("class_types") @SerializedName("class_types") val classTypes: List<FilterClassPreset>? = null,
    @SerialName("levels") @SerializedName("levels") val levels: List<FilterClassPreset>? = null,
    @SerialName("subject_categories") @SerializedName("subject_categories") val subjectCategories: List<FilterClassPreset>? = null,
    @SerialName("programs") @SerializedName("programs") val programs: List<FilterClassPreset>? = null,
    @SerialName("user_type") @SerializedName("user_type") val userType: List<FilterClassPreset>? = null
) {
    /**
     * The class is Parcelable so a single option can travel in a Bundle. Every field is nullable
     * with a default, so a partial object still decodes.
     */
    @Serializable
    @Parcelize
    data class FilterClassPreset(
        @SerialName("id") @SerializedName("id") val id: Int? = null,
        @SerialName("label") @SerializedName("label") val label: String? = null,
        @SerialName("type") @SerializedName("type") val type: String? = null
    ) : Parcelable
}
