/*
 * Keeps a list of requests to present and a pending flag that isEnabled reports. A
 * REQUEST_TO_PRESENT request type sets the flag and dispatches Minimized, and onRefresh clears it
 * and dispatches Maximized. Stored requests are dropped by id when that peer joins or leaves.
 */
package controllers

internal class PresentRequestController(
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), MeetingEventListener {

    private val requests = ArrayList<RequestToPresentParticipant>()
    private var requestPending: Boolean = false

    override fun isEnabled(): Boolean {
        return requestPending
    }

    override fun onRequestToPresent(requestToPresentParticipant: RequestToPresentParticipant) {
        requests.add(requestToPresentParticipant)
    }

    override fun onRequestReceived(requestType: String) {
        if (requestType == "REQUEST_TO_PRESENT") {
            requestPending = true
            container.roomController.dispatchEvent(ControllerEvent.Minimized)
        }
    }

    override fun onPeerJoined(peerId: String) {
        // This work is handed to runOnIoThread. The chat view resets only when the joining peer's
        // id matches the stage's id.
        container.webSocketController.getPlatformUtils().runOnIoThread {
            requests.removeAll { it.id == peerId }
            if (peerId == container.stageController.getStage().id) {
                container.chatMessageController.onViewReset()
            }
        }
    }

    override fun onRefresh() {
        requestPending = false
        container.roomController.dispatchEvent(ControllerEvent.Maximized)
    }

    override fun onPeerLeft(peerId: String) {
        requests.removeAll { it.id == peerId }
    }

    fun clearRequests() {
    }
}
