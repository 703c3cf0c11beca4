/*
 * Request body carrying the chosen subjects as one string under the JSON key subjects, with names
 * for both kotlinx.serialization and Gson.
 */
package com.prirevel.app.model.onboarding.subject

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PostSubjectRequest(
    @SerialName("subjects")
    @SerializedName("subjects")
    val subjects: String
)
