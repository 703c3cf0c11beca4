/*
 * Receives transport and socket state strings as a StateListener. Both transport callbacks share
 * one check, while socket changes are only logged.
 */
package controllers

/**
 * Closes all connections once a transport reports a disconnected or failed state.
 */
class TransportStateController(
    controllerContainer: ControllerContainer
) :
    ControllerBase(controllerContainer), StateListener {

    /**
     * Teardown order: disconnect the webinar, then dispose the peer controller, then the room.
     */
    private fun closeConnections() {
        container.recordingController.log("close connections")
        container.webinarController.disconnect()
        container.webSocketController.getPeerController().dispose()
        container.roomController.dispose()
    }

    private fun handleConnectionState(newState: String) {
        // Only these two exact strings start teardown; any other state is only logged.
        if (newState == "disconnected" || newState == "failed") {
            // Paused is dispatched before closeConnections disposes roomController.
            container.roomController.dispatchEvent(ControllerEvent.Paused)
            closeConnections()
        }
    }

    fun onReset() {}

    override fun onStateChanged(state: String) {
        container.recordingController.log("receive transport state updated $state")
        handleConnectionState(state)
    }

    override fun onSocketStateChanged(socketState: String) {
        container.recordingController.log("socket state changed $socketState")
    }

    override fun onRoomState(state: String) {
        container.recordingController.log("send transport state updated $state")
        handleConnectionState(state)
    }
}
