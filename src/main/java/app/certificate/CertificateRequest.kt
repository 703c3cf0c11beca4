package app.certificate

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST api/v3/user/certificates; a null id adds a certificate.
 */
@Serializable
class CertificateRequest(
    @SerialName("id") @SerializedName("id") val id: String? = null,
    @SerialName("category_id") @SerializedName("category_id") val categoryId: Int,
    @SerialName("date_issued") @SerializedName("date_issued") val dateIssued: String? = null,
    @SerialName("file") @SerializedName("file") val file: String? = null,
    @SerialName("file_name") @SerializedName("file_name") val fileName: String? = null,
    @SerialName("issuer") @SerializedName("issuer") val issuer: String? = null,
    @SerialName("title") @SerializedName("title") val title: String? = null
)
