/*
 * Special offer payload decoded by kotlinx.serialization; defaults let missing keys become an
 * empty list or strings and a null user.
 */
package com.prirevel.app.model.onboarding.special_offer

import app.certificate.UserModel
import kotlinx.serialization.Serializable

@Serializable
class SpecialOfferResponse(
    val images: List<String> = emptyList(),
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val user: UserModel? = null
)
