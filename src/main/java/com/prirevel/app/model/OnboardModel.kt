/*
 * Groups a title, a description and an integer image value, all required.
 */
package com.prirevel.app.model

import kotlinx.serialization.Serializable

@Serializable
class OnboardModel(
    var title: String,
    var desc: String,
    var image: Int
)
