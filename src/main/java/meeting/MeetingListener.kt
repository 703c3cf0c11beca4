/*
 * Callbacks for meeting lifecycle, local media, active speaker, proximity and recording. Every one
 * defaults to a no-op.
 */
package meeting

import dyte.room.Participant
import dyte.room.RequestStatus

interface MeetingListener {
    fun onJoined() {}
    fun onWaitListStatusChanged(waitListStatus: RequestStatus) {}
    fun onLeft() {}
    fun onStarted() {}
    fun onResumed() {}
    fun onEnded() {}
    fun onReconnecting() {}
    fun onLocalAudioChanged(audioEnabled: Boolean) {}
    fun onLocalVideoChanged(videoEnabled: Boolean) {}
    fun onActiveSpeakerChanged(participant: Participant) {}
    /**
     * Errors arrive here as Exception objects, unlike ErrorListener, which receives plain strings.
     */
    fun onError(exception: Exception) {}
    fun onProximityChanged(isNear: Boolean) {}
    fun onRecordingStarted() {}
    fun onRecordingStopped() {}
}
