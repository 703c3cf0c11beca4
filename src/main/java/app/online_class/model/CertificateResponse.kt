/*
 * Describes one certificate record as read from JSON. Gson and kotlinx.serialization annotations
 * map the same snake_case keys, so either library fills the same properties.
 */
package app.online_class.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx decoding fails on any missing key. certificateUrl is the
 * only property that accepts null.
 */
@Serializable
data class CertificateResponse(
    @SerializedName("id")
    @SerialName("id")
    val id: Int,

    @SerializedName("certificate_name")
    @SerialName("certificate_name")
    val certificateName: String,

    @SerializedName("note")
    @SerialName("note")
    val note: String,

    @SerializedName("certificate_template")
    @SerialName("certificate_template")
    val certificateTemplate: String,

    @SerializedName("certificate_url")
    @SerialName("certificate_url")
    val certificateUrl: String?,

    @SerializedName("collected")
    @SerialName("collected")
    val collected: Boolean
)
