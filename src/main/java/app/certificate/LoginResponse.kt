/*
 * Holds the login reply decoded from JSON by kotlinx.serialization or Gson. Every field has a
 * default, so a missing key gives an empty string or a default LoginInfo or UserModel instead of
 * failing. Only the nested LoginInfo is Parcelable.
 */
package app.certificate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
    private val tokenType: String = "",
    @SerialName("user")
    @SerializedName("user")
    val user: UserModel = UserModel(),
    @SerialName("device")
    @SerializedName("device")
    private val device: String = "",
    @SerialName("message")
    @SerializedName("message")
    val message: String = "",
) {

    /**
     * Login metadata nested under the login_info key; initialLogin stays private and only loginAs
     * is readable outside.
     */
    @Serializable
    data class LoginInfo(
        @SerialName("initial_login")
        @SerializedName("initial_login")
        private val initialLogin: String = "",
        @SerialName("login_as")
        @SerializedName("login_as")
        val loginAs: String = "",
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes initialLogin and then loginAs, the order that LoginInfoCreator reads them back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(initialLogin)
            dest.writeString(loginAs)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<LoginInfo> = LoginInfoCreator()
        }

        class LoginInfoCreator : Parcelable.Creator<LoginInfo> {
            override fun createFromParcel(parcel: Parcel): LoginInfo {
                // Both properties are non-null Strings that writeToParcel always writes, so each
                // read returns a string in initialLogin, loginAs order.
                return LoginInfo(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoginInfo?> = arrayOfNulls(size)
        }
    }
}
