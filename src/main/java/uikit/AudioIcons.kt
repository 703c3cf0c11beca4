package uikit

import res.DyteDrawables

/**
 * The microphone icons shown beside a participant's name.
 */
object AudioIcons {
    val micOn = DyteDrawables.micOn
    val micOff = DyteDrawables.micOff
}
