package certificates

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name is fixed so it does not depend on the Kotlin package.
@Serializable
@SerialName("com.prirevel.app.user.service.network.model.certificates.CertificateCategory")
class CertificateCategory(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
