package dyte.room

import controllers.ControllerContainer

/**
 * Read-only view of the room's plugins; both lists come straight from meetingStateController.
 */
class ChatListProvider(private val controllerContainer: ControllerContainer) {

    fun getMessages(): List<WebPlugin> {
        return controllerContainer.meetingStateController.getAllPlugins()
    }

    /** The plugins running in the room (enabled, with a web view). */
    val webPlugins: List<WebPlugin>
        get() = controllerContainer.meetingStateController.getEnabledPlugins()
}
