package dyte.room

import controllers.ControllerContainer

/**
 * Read-only view of chat; both lists come straight from meetingStateController.
 */
class ChatListProvider(private val controllerContainer: ControllerContainer) {

    fun getMessages(): List<WebPlugin> {
        return controllerContainer.meetingStateController.getAllPlugins()
    }

    fun getPinnedMessages(): List<WebPlugin> {
        return controllerContainer.meetingStateController.getEnabledPlugins()
    }
}
