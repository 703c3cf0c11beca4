/*
 * Models a login reply that either kotlinx.serialization or Gson can decode, because every field
 * carries both annotations with the same snake_case key. Defaults of empty strings or empty
 * objects stand in for absent values. The nested LoginInfo can also pass through an Android
 * Parcel, where writeToParcel and Creator must agree on field order.
 */
package com.prirevel.app.model.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ns.User

@Serializable
data class LoginResponse(
    @SerialName("access_token")
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerialName("login_info")
    @SerializedName("login_info")
    val loginInfo: LoginInfo = LoginInfo(),
    @SerialName("token_type")
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerialName("user")
    @SerializedName("user")
    val user: User = User(),
    @SerialName("device")
    @SerializedName("device")
    val device: String="",
    @SerialName("message")
    @SerializedName("message")
    val message: String=""
) {
    companion object {
        const val LOGIN_AS_PARENT = "parent"
        const val LOGIN_AS_STUDENT = "student"
    }

    @Serializable
    data class LoginInfo(
        @SerialName("initial_login")
        @SerializedName("initial_login")
        val initialLogin: String = "",
        @SerialName("login_as")
        @SerializedName("login_as")
        val loginAs: String = "",
    ): Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The fields are written as initialLogin then loginAs, and createFromParcel reads them
         * back positionally, so changing either order swaps the two values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(initialLogin)
            out.writeString(loginAs)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoginInfo> = Creator()
        }

        class Creator : Parcelable.Creator<LoginInfo> {
            override fun createFromParcel(parcel: Parcel): LoginInfo {
                return LoginInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LoginInfo?> = arrayOfNulls(size)
        }
    }
}
