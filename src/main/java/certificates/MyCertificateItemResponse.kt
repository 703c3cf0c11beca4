/*
 * Models one certificate entry from the paged certificate list, which can be decoded by both Gson
 * and kotlinx.serialization. Each snake_case key is named twice, once per library, and Gson
 * ignores the kotlinx annotations. For that reason, the StrictDateSerializer on issued_at applies
 * only when kotlinx decodes the entry. The owner's display data sits in the nested Profile under
 * userData.
 */
package certificates

import com.google.gson.annotations.SerializedName

import app.date.StrictDateSerializer

import java.util.Date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name is fixed so it does not depend on the Kotlin package.
@Serializable
@SerialName("com.prirevel.app.user.service.network.model.certificates.MyCertificateItemResponse")
class MyCertificateItemResponse(
    @SerializedName("category")
    val category: String?,
    @SerializedName("category_id")
    @SerialName("category_id")
    val categoryId: String?,
    @SerializedName("certTitle")
    val certTitle: String,
    @SerializedName("collected")
    val collected: Boolean?,
    @SerializedName("created_at")
    @SerialName("created_at")
    val createdAt: String,
    @SerializedName("editable")
    val editable: Boolean,
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("issued_at")
    @SerialName("issued_at")
    @Serializable(with = StrictDateSerializer::class)
    val issuedAt: Date?,
    @SerializedName("issuer")
    val issuer: String?,
    @SerializedName("previewPdf")
    val previewPdf: String?,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("userData")
    val userData: Profile,
    @SerializedName("fileUrl")
    val fileUrl: String?
) {
    /**
     * The serial name adds ".Profile" to the outer name, so it also stays independent of the
     * package; fullname and year_name need explicit kotlinx keys because the property names
     * differ.
     */
    @Serializable
    @SerialName("com.prirevel.app.user.service.network.model.certificates.MyCertificateItemResponse.Profile")
    class Profile(
        @SerializedName("fullname")
        @SerialName("fullname")
        val fullName: String,
        @SerializedName("username")
        val username: String,
        @SerializedName("year_name")
        @SerialName("year_name")
        val yearName: String,
        @SerializedName("avatar")
        val avatar: String
    )
}
