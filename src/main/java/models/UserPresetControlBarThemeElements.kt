/*
 * Carries nine nullable flags, one per control bar element, nested inside the control bar theme
 * model and filled in when that theme is decoded.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every flag defaults to null, so an absent key decodes as null rather than false; each alias
 * matches its property name, so decoding accepts no extra keys.
 */
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetControlBarThemeElements")
data class UserPresetControlBarThemeElements(
    @JsonNames("plugins")
    private var plugins: Boolean? = null,
    @JsonNames("screenshare")
    private var screenshare: Boolean? = null,
    @JsonNames("invite")
    private var invite: Boolean? = null,
    @JsonNames("participants")
    private var participants: Boolean? = null,
    @JsonNames("chat")
    private var chat: Boolean? = null,
    @JsonNames("reactions")
    private var reactions: Boolean? = null,
    @JsonNames("polls")
    private var polls: Boolean? = null,
    @JsonNames("fullscreen")
    private var fullscreen: Boolean? = null,
    @JsonNames("layout")
    private var layout: Boolean? = null,
)
