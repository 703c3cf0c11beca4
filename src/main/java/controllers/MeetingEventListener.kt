/*
 * Callbacks for presentation and other requests, refreshes, and peers joining or leaving, plus a
 * check of whether the listener is enabled.
 */
package controllers

interface MeetingEventListener {

    fun onRequestToPresent(requestToPresentParticipant: RequestToPresentParticipant)

    fun onRequestReceived(requestType: String)

    fun onRefresh()

    fun onPeerJoined(peerId: String)

    fun onPeerLeft(peerId: String)

    fun isEnabled(): Boolean

}
