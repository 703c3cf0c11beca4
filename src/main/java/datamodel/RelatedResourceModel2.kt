/*
 * Holds an optional note and an optional video as one kotlinx-serializable related-resource
 * record.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are private and the class has no body.
 */
@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.RelatedResourceModel")
class RelatedResourceModel2 (
    @SerialName("note") private val note: RelatedResourceNote2?=null,
    @SerialName("video") private val video: RelatedResourceVideo2?=null,
)
