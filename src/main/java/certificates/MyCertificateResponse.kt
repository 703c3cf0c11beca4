package certificates

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name is fixed so it does not depend on the Kotlin package.
@Serializable
@SerialName("com.prirevel.app.user.service.network.model.certificates.MyCertificateResponse")
class MyCertificateResponse(
    @SerializedName("next_page")
    @SerialName("next_page")
    val nextPage: Boolean,
    @SerializedName("list")
    val list: List<MyCertificateItemResponse>
)
