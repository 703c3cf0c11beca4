/*
 * Response model with the user, an access token and login info. It can be decoded from JSON by
 * kotlinx.serialization or Gson and passed between Android components as a Parcelable.
 */
package com.prirevel.app.model.register.verification.verify

import android.os.Parcelable
import app.certificate.LoginResponse
import app.certificate.UserModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class SignUpVerificationVerifyResponse(
    @SerialName("user") @SerializedName("user") val user: UserModel,
    @SerialName("access_token") @SerializedName("access_token") val accessToken: String,
    @SerialName("login_info") @SerializedName("login_info") val loginInfo: LoginResponse.LoginInfo

): Parcelable {

}
