package uikit

import core.DyteMeetingSdk
import core.Meeting

/**
 * The meeting screen's way to the meeting of DyteMeetingSdk.
 */
object MeetingSdk {
    val instance: MeetingSdk get() = this

    fun meeting(): Meeting = DyteMeetingSdk.meeting

    fun getMeeting(): Meeting = meeting()

    /** The meeting whose recording and participants the meeting's options sheet acts on. */
    fun recordingViewModel(): Meeting = meeting()

    /** The meeting screens' options for this participant. */
    fun uiConfig(): UiConfig = UiConfig

    object UiConfig {
        /** The participant's preset lets it send chat messages. */
        fun isChatEnabled(): Boolean = meeting().localUser.deviceState.chatPermission.canSend
    }

    /** The meeting the user is in; leave() leaves it. */
    fun session(): Meeting = meeting()
}
