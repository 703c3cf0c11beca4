/*
 * Declares the plugin lifecycle: enabling and disabling return an ActionResult, plugins are
 * registered and listed either all or only enabled, and messages and events go out. Inbound data
 * arrives through onPluginEvent, which takes a plugin-enabled model, onPluginUpdate, which takes a
 * plugin-disabled model, and onPluginRoomState.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.WebPlugin
import inbound.WebSocketPluginEventModel
import inbound.WebSocketPluginDisabled
import inbound.WebSocketPluginEnabled
import kotlinx.serialization.json.JsonObject
import socket.outbound.WebSocketRoomStateModel

interface PluginController {
    fun enablePlugin(plugin: WebPlugin): ActionResult

    fun sendPluginMessage(pluginId: String, message: JsonObject)

    fun sendEvent(type: String, payload: WebSocketPluginEventModel)

    fun getEnabledPlugins(): List<WebPlugin>

    fun disablePlugin(plugin: WebPlugin): ActionResult

    fun getAllPlugins(): List<WebPlugin>

    fun onPluginEvent(payload: WebSocketPluginEnabled)

    fun onPluginUpdate(payload: WebSocketPluginDisabled)

    fun onPluginRoomState(roomState: WebSocketRoomStateModel)

    fun registerPlugin(plugin: WebPlugin)

}
