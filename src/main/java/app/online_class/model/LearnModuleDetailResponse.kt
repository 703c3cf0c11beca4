/*
 * Decodes the course JSON through three levels: the response holds a Module and a list of
 * SubModule, and each SubModule holds its Content list. Each key is named for both Gson and
 * kotlinx serialization, and every property defaults to null. Dates use StrictDateSerializer only
 * on the kotlinx path, because Gson does not read @Serializable(with). The classes are data
 * classes, so equal JSON gives equal objects.
 */
package app.online_class.model

import app.date.StrictDateSerializer
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One learning module of a class with its chapters (subModule) and each chapter's contents, as the
 * class API's course endpoint returns it. Every field may be missing.
 */
@Serializable
data class LearnModuleDetailResponse(
    @SerializedName("module") @SerialName("module") val module: Module? = null,
    @SerializedName("sub_module") @SerialName("sub_module") val subModule: List<SubModule>? = null,
) {
    /**
     * The totals and the percentage are all taken as the server sends them. Nothing here works out
     * percentage from totalCompletedContent and totalContent, so the two can disagree; for
     * example, 3 of 4 could arrive alongside a percentage of 50.
     */
    @Serializable
    data class Module(
        @SerializedName("id") @SerialName("id") val id: Int? = null,
        @SerializedName("name") @SerialName("name") val name: String? = null,
        @Serializable(with = StrictDateSerializer::class)
        @SerializedName("start_date") @SerialName("start_date") val startDate: Date? = null,
        @Serializable(with = StrictDateSerializer::class)
        @SerializedName("end_date") @SerialName("end_date") val endDate: Date? = null,
        @SerializedName("total_content") @SerialName("total_content") val totalContent: Int? = null,
        @SerializedName("total_completed_content") @SerialName("total_completed_content") val totalCompletedContent: Int? = null,
        @SerializedName("percentage") @SerialName("percentage") val percentage: Float? = null,
    )

    /**
     * A chapter's completed flag is separate from the completed flags of its contents. Nothing
     * here derives one from the others.
     */
    @Serializable
    data class SubModule(
        @SerializedName("id") @SerialName("id") val id: Int? = null,
        @SerializedName("name") @SerialName("name") val name: String? = null,
        @SerializedName("description") @SerialName("description") val description: String? = null,
        @Serializable(with = StrictDateSerializer::class)
        @SerializedName("start_date") @SerialName("start_date") val startDate: Date? = null,
        @Serializable(with = StrictDateSerializer::class)
        @SerializedName("end_date") @SerialName("end_date") val endDate: Date? = null,
        @SerializedName("completed") @SerialName("completed") val completed: Boolean? = null,
        @SerializedName("contents") @SerialName("contents") val contents: List<Content>? = null,
    )

    /**
     * url and download are separate fields, and type, code and fileType are kept as raw strings.
     * This class gives none of them any meaning.
     */
    @Serializable
    data class Content(
        @SerializedName("id") @SerialName("id") val id: Int? = null,
        @SerializedName("icon") @SerialName("icon") val icon: String? = null,
        @SerializedName("title") @SerialName("title") val title: String? = null,
        @SerializedName("url") @SerialName("url") val url: String? = null,
        @SerializedName("download") @SerialName("download") val download: String? = null,
        @SerializedName("type") @SerialName("type") val type: String? = null,
        @SerializedName("code") @SerialName("code") val code: String? = null,
        @SerializedName("file_type") @SerialName("file_type") val fileType: String? = null,
        @SerializedName("completed") @SerialName("completed") val completed: Boolean? = null,
    )
}
