/*
 * Read-only view of the session and room ids, fetched from the settings controller on each call.
 */
package dyte.room

import controllers.ControllerContainer

class SessionInfo(private val controllerContainer: ControllerContainer) {
    fun getSessionId() = controllerContainer.settingsController.sessionId
    fun getRoomId() = controllerContainer.settingsController.getRoomId()
}
