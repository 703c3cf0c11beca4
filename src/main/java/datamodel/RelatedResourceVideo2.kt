/*
 * Serializable video resource record whose six fields are non-null strings, each decoding as empty
 * when absent.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serial name differs from the class name, so that name, not RelatedResourceVideo2, identifies
 * it on the wire.
 */
@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.RelatedResourceVideo")
data class RelatedResourceVideo2(
	val contributor: String = "",
    val embed: String = "",
    val language: String = "",
    val thumbnail: String = "",
    val title: String = "",
    val url: String = ""
)
