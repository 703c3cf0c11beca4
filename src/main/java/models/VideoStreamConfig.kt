/*
 * A serializable pair of integer settings, one for mobile and one for desktop.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class VideoStreamConfig(
    val mobile: Int,
    val desktop: Int
)
