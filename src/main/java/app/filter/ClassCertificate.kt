/*
 * Holds certificate progress data that Gson fills from snake_case JSON keys through
 * @SerializedName. @Parcelize makes it Parcelable so it can pass between Android components, and
 * every field stays null when its key is absent.
 */
package app.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * total, collected and percentage are stored as separate values; nothing here derives percentage
 * from the other two or relates them.
 */
@Parcelize
data class ClassCertificate(
    @SerializedName("certificate_caption")
    val certificateCaption: String? = null,

    @SerializedName("certificate_title")
    val certificateTitle: String? = null,

    @SerializedName("background_color")
    val backgroundColor: String? = null,

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("collected")
    val collected: Int? = null,

    @SerializedName("percentage")
    val percentage: Double? = null,

    @SerializedName("caption_color")
    val captionColor: String? = null,

    @SerializedName("certificate_icon")
    val certificateIcon: String? = null
) : Parcelable
