/*
 * Wraps a single text message mapped from the JSON key message.
 */
package com.prirevel.app.model.common

import com.google.gson.annotations.SerializedName

class SimpleMessageModel(
    @SerializedName("message") val message: String
)
