/*
 * Per-participant audio and video toggle callbacks. Both have empty defaults, so either can be
 * overridden alone.
 */
package meeting

import dyte.room.Participant

interface MediaStateListener {
    fun onAudioEnabledChanged(participant: Participant, isEnabled: Boolean) {}
    fun onVideoEnabledChanged(participant: Participant, isEnabled: Boolean) {}
}
