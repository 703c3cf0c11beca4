/*
 * Holds the decoded reply to a recap post, where coin and color may be null.
 */
package com.prirevel.app.model.flascard.recap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FlashcardRecapPostResponse(
    val strength: String,
    val coin: Int?,
    @SerialName("next_active_recall") val nextActiveRecall: String,
    val color: String?
)
