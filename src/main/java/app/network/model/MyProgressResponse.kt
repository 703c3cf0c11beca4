/*
 * Decodes a pairing reply: a PIN, its lifetime in seconds and light and dark QR code strings, each
 * null when absent.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two snake_case keys also carry Gson names, so either serializer maps them.
 */
@Serializable
data class MyProgressResponse(
    @SerialName("expires_in_seconds") @SerializedName("expires_in_seconds")
    val expiresSecond: Int? = null,
    @SerialName("pin")
    val pin: Int? = null,
    @SerialName("qrcode")
    val qrcode: String? = null,
    @SerialName("qrcode_darkmode") @SerializedName("qrcode_darkmode")
    val qrcodeDarkMode: String? = null
)
