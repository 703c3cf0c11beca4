/*
 * Wraps a profile reply: an error flag and a profile that may be absent.
 */
package com.prirevel.app.model.my_profile

import com.google.gson.annotations.SerializedName

class MyProfileResponse(
    @SerializedName("error") val error: Boolean,
    @SerializedName("user") val profile: MyProfile?
)
