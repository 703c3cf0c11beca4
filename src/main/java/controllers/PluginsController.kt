/*
 * Keeps the room's catalogue of web plugins and the subset that is loaded into a webview for the
 * local user, and relays messages between those plugins and the room. init fills `plugins` from
 * pollController, and every later lookup goes through that map, so init must run first. A plugin
 * is loaded locally when an enable event or the room state names it: it is authorized, its URL is
 * built, the URL is loaded into the webview bridge, and only then is it recorded in
 * `enabledPlugins`. enablePlugin and disablePlugin only send requests to the server; the maps
 * change when the matching socket events arrive. sendPluginMessage answers plugin requests by
 * their type, and sendToPlugin delivers replies on the main thread to enabled plugins only.
 */
package controllers

import kotlinx.coroutines.Dispatchers
import events.EventType
import inbound.WebSocketPluginDisabled
import inbound.WebSocketPluginEnabled
import inbound.WebSocketPluginEventModel
import io.ktor.http.URLBuilder
import io.ktor.http.set
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import dyte.room.ActionResult
import dyte.room.WebPlugin
import socket.outbound.WebSocketRoomStateModel

class PluginsController(
    controllerContainer: ControllerContainer,
) : ControllerBase(controllerContainer), PluginController {
    /**
     * Catalogue keyed by plugin id. It is filled only by init and never shrinks.
     */
    private val plugins = mutableMapOf<String, WebPlugin>()
    /**
     * Holds the plugins currently loaded for this user, keyed by id. An entry is added only after
     * the webview load and attach succeed, and onPluginUpdate removes it.
     */
    private val enabledPlugins = mutableMapOf<String, WebPlugin>()

    /**
     * Blocks the caller on the IO dispatcher until the list arrives. Exceptions from getPlugins
     * are not caught here. For duplicate ids, the later entry overwrites the earlier one.
     */
    fun init() {
        runBlocking(Dispatchers.IO) {
            container.pollController.getPlugins().data.plugins.forEach {
                val p = WebPlugin(
                    id = it.id,
                    name = it.name,
                    description = it.description,
                    picture = it.picture,
                    enabled = it.enabled,
                    isStaggered = it.staggered,
                    baseUrl = it.baseUrl,
                    controllerContainer = container,
                )
                plugins[p.id] = p
            }
        }
    }

    override fun onPluginEvent(payload: WebSocketPluginEnabled) {
        // An event without a plugin id or an enabling peer is dropped silently.
        val pluginId = payload.id ?: return
        val peerId = payload.enabledBy ?: return
        // Repeated enable events for an already attached plugin neither reload the webview nor
        // fire PluginActivated again.
        if (enabledPlugins[pluginId]?.isAttached == true) return
        enablePluginForLocalUser(pluginId, peerId)
        // The map is read again because enablePluginForLocalUser returns nothing. The entry exists
        // only if loading succeeded, so PluginActivated fires only on a real attach.
        val enabledPlugin = enabledPlugins[pluginId]
        if (enabledPlugin?.isAttached == true)
            container.roomController.dispatchEvent(
                ControllerEvent.PluginActivated(enabledPlugin),
            )
    }

    override fun getAllPlugins(): List<WebPlugin> {
        return plugins.values.toList()
    }

    override fun getEnabledPlugins(): List<WebPlugin> {
        return enabledPlugins.values.toList()
    }

    /**
     * Success means the ADD_ROOM_PLUGIN request was sent, not that the plugin is loaded. Loading
     * happens when the server's enable event reaches onPluginEvent. The call blocks until
     * buildEvent returns.
     */
    override fun enablePlugin(plugin: WebPlugin): ActionResult {
        if (container.permissionController.getPermissions().pluginPermissions.canStart) {
            runBlocking(Dispatchers.IO) {
                container.webinarController.buildEvent(
                    EventType.ADD_ROOM_PLUGIN,
                    buildJsonObject {
                        put("id", plugin.id)
                        put("staggered", plugin.isStaggered)
                    },
                )
            }
            return ActionResult.Success
        }
        return ActionResult.Failure
    }

    /**
     * Same rule as enablePlugin, using the canClose permission. The plugin stays in
     * enabledPlugins until onPluginUpdate runs.
     */
    override fun disablePlugin(plugin: WebPlugin): ActionResult {
        if (container.permissionController.getPermissions().pluginPermissions.canClose) {
            runBlocking(Dispatchers.IO) {
                container.webinarController.buildEvent(
                    EventType.REMOVE_ROOM_PLUGIN,
                    buildJsonObject {
                        put("id", plugin.id)
                    },
                )
            }
            return ActionResult.Success
        }
        return ActionResult.Failure
    }

    /**
     * Only notifies room listeners. It does not add the plugin to `plugins`, so
     * enablePluginForLocalUser finds it only if init listed it.
     */
    override fun registerPlugin(plugin: WebPlugin) {
        container.roomController.dispatchEvent(
            ControllerEvent.PluginAdded(plugin),
        )
    }

    override fun onPluginUpdate(payload: WebSocketPluginDisabled) {
        // Ids that are unknown or not enabled are ignored. The webview is unloaded before the
        // entry is removed and listeners are told.
        val plugin = enabledPlugins[payload.id] ?: return
        plugin.unload()
        enabledPlugins.remove(plugin.id)
        container.roomController.dispatchEvent(
            ControllerEvent.PluginDeactivated(plugin),
        )
    }

    /**
     * Loads every known plugin that the room state lists. For example, joining a room with two
     * open plugins loads both. Unlike onPluginEvent, this path dispatches no PluginActivated.
     */
    override fun onPluginRoomState(roomState: WebSocketRoomStateModel) {
        val peerInfos = roomState.roomState?.peerInfos ?: return
        peerInfos.forEach { peerInfo ->
            val plugin = plugins[peerInfo.pluginId]
            if (plugin != null) {
                enablePluginForLocalUser(plugin.id, peerInfo.peerId)
            }
        }
    }

    /**
     * Three guards make repeat calls no-ops: already enabled, unknown id, or already attached.
     */
    private fun enablePluginForLocalUser(pluginId: String, peerId: String?) {
        if (enabledPlugins.containsKey(pluginId)) return
        val plugin = plugins[pluginId] ?: return
        if (plugin.isAttached) return
        runBlocking(Dispatchers.IO) {
            val authResponse =
                try {
                    container.pollController.authorizePlugin(plugin.id)
                } catch (e: Exception) {
                    return@runBlocking
                }

            try {
                val token = authResponse.data.token
                val webview = container.webSocketController.getWebViewBridge()
                // The auth, pluginId and backend query values are set decoded, so the builder
                // encodes them. `parent` goes through encodedParameters, so the `*` is written as
                // is.
                val builder = URLBuilder(plugin.baseUrl)
                builder.set {
                    parameters.set("auth", token)
                    parameters.set("pluginId", plugin.id)
                    parameters.set("backend", container.settingsController.getBaseDomain())
                    encodedParameters.set("parent", "*")
                }
                webview.loadUrl(builder.buildString())
                // `enabledPlugins` is written last, so an exception from URL building, loadUrl or
                // attachWebView leaves both maps unchanged.
                plugin.attachWebView(token, webview, peerId)
                enabledPlugins[plugin.id] = plugin
            } catch (e: Exception) {
                // a plugin that fails to load simply stays disabled
            }
        }
    }

    override fun sendPluginMessage(pluginId: String, message: JsonObject) {
        // A message without a string type is ignored. Types not listed below fall through the when
        // and get no reply.
        val type = message["type"]?.jsonPrimitive?.content ?: return
        when (type) {
            "pluginEventToParent" -> {}
            "getPeerInfo" -> {
                // Uses the payload's peerId if present, otherwise the local stage id.
                val peerId = message["payload"]?.jsonObject?.get(
                    "peerId",
                )?.jsonPrimitive
                    ?.content
                    ?: container.stageController.getStage().id
                // The request payload is copied first and peerId is put after it, so the resolved
                // peerId replaces any peerId the request carried.
                val dProvider = buildJsonObject {
                    put("type", type)
                    putJsonObject("payload") {
                        message["payload"]?.jsonObject?.forEach { entry ->
                            put(entry.key, entry.value)
                        }
                        put("peerId", peerId)
                    }
                }
                // The serialized response is parsed back into a JsonObject for sendToPlugin. If it
                // is not a JSON object, `.jsonObject` throws.
                val responseString = container.webinarController.serialize(dProvider)
                sendToPlugin(
                    pluginId,
                    Json {
                        ignoreUnknownKeys = true
                    }.parseToJsonElement(responseString).jsonObject,
                )
            }

            "chatMessage",
            "pluginEvent",
            "getPluginData",
            "storePluginData",
            "enablePluginForUser",
            "enablePluginForAll",
            "disablePluginForUser", -> {
                // These types are passed through webinarController.serialize and the parsed result
                // is sent back to the same plugin.
                val response = container.webinarController.serialize(message)
                sendToPlugin(pluginId, Json { ignoreUnknownKeys = true }.parseToJsonElement(response).jsonObject)
            }

            "getRoomState" -> {
                // Fetches room state synchronously and parses it. The cast throws if the parsed
                // payload is another model. A missing roomState means no reply.
                val messageRoomState = container.webinarController.buildEvent(EventType.GET_ROOM_STATE, null)
                val roomState =
                    (container.analyticsController.parse(messageRoomState).payload as WebSocketRoomStateModel).roomState ?: return
                val peers = roomState.participants ?: listOf()
                // The initiator is the first peerInfo for this plugin. Its peerId, held in
                // pluginInitiatorUserId, is matched against participant ids, and that
                // participant's userId becomes pluginInitiatorPeerId. If any step misses, no reply
                // is sent.
                val pluginInitiatorPeerInfo = roomState.peerInfos?.find { it.pluginId == pluginId } ?: return
                val pluginInitiatorUserId = pluginInitiatorPeerInfo.peerId ?: return
                val pluginInitiatorPeerId =
                    peers.find {
                        it.id == pluginInitiatorUserId
                    }?.userId ?: return
                sendToPlugin(
                    pluginId,
                    buildJsonObject {
                        put("type", "websocket/get-room-state")
                        putJsonObject("payload") {
                            message["payload"]?.jsonObject?.forEach { entry ->
                                put(entry.key, entry.value)
                            }
                            // These keys are put after the copied request payload, so they replace
                            // any request keys of the same name.
                            put("roomName", roomState.name)
                            put("pluginInitiatorPeerId", pluginInitiatorPeerId)
                            put("pluginInitiatorUserId", pluginInitiatorUserId)
                            put(
                                "peers",
                                Json {
                                    // encodeDefaults keeps participant fields that still hold
                                    // default values in the output.
                                    encodeDefaults = true
                                }.encodeToJsonElement(peers),
                            )
                            put("displayTitle", roomState.displayTitle)
                            put("roomUUID", roomState.roomUUID)
                            // currentPeer is the local stage id, the same fallback getPeerInfo
                            // uses.
                            put("currentPeer", container.stageController.getStage().id)
                        }
                    },
                )
            }

            "getPluginInitiatorUserId" -> {
                val messageRoomState = container.webinarController.buildEvent(EventType.GET_ROOM_STATE, null)
                val roomState =
                    (container.analyticsController.parse(messageRoomState).payload as WebSocketRoomStateModel).roomState ?: return
                // Same lookup as getRoomState but without the participant match, so it answers
                // even when the initiator is not among the participants.
                val pluginInitiatorPeerInfo = roomState.peerInfos?.find { it.pluginId == pluginId } ?: return
                val pluginInitiatorUserId = pluginInitiatorPeerInfo.peerId ?: return
                sendToPlugin(
                    pluginId,
                    buildJsonObject {
                        put("type", "websocket/get-plugin-initiator-user-id")
                        putJsonObject("payload") {
                            message["payload"]?.jsonObject?.forEach { entry ->
                                put(entry.key, entry.value)
                            }
                            put("pluginInitiatorUserId", pluginInitiatorUserId)
                        }
                    },
                )
            }

            "getJoinedPeers" -> {
                // Replies with every participant from a fresh room-state fetch. A null participant
                // list is sent as an empty array.
                val messageRoomState = container.webinarController.buildEvent(EventType.GET_ROOM_STATE, null)
                val roomState =
                    (container.analyticsController.parse(messageRoomState).payload as WebSocketRoomStateModel).roomState ?: return
                val peers = roomState.participants ?: listOf()
                sendToPlugin(
                    pluginId,
                    buildJsonObject {
                        put("type", "websocket/get-joined-peers")
                        putJsonObject("payload") {
                            message["payload"]?.jsonObject?.forEach { entry ->
                                put(entry.key, entry.value)
                            }
                            put(
                                "peers",
                                Json {
                                    encodeDefaults = true
                                }.encodeToJsonElement(peers),
                            )
                        }
                    },
                )
            }

            "getPluginInitiatorId" -> {
                // Repeats the getRoomState initiator lookup. It replies only with the matched
                // participant's userId, under the get-plugin-initiator-peer-id type.
                val messageRoomState = container.webinarController.buildEvent(EventType.GET_ROOM_STATE, null)
                val roomState =
                    (container.analyticsController.parse(messageRoomState).payload as WebSocketRoomStateModel).roomState ?: return
                val peers = roomState.participants ?: listOf()
                val pluginInitiatorPeerInfo = roomState.peerInfos?.find { it.pluginId == pluginId } ?: return
                val pluginInitiatorUserId = pluginInitiatorPeerInfo.peerId ?: return
                val pluginInitiatorPeerId =
                    peers.find {
                        it.id == pluginInitiatorUserId
                    }?.userId ?: return
                sendToPlugin(
                    pluginId,
                    buildJsonObject {
                        put("type", "websocket/get-plugin-initiator-peer-id")
                        putJsonObject("payload") {
                            message["payload"]?.jsonObject?.forEach { entry ->
                                put(entry.key, entry.value)
                            }
                            put("pluginInitiatorPeerId", pluginInitiatorPeerId)
                        }
                    },
                )
            }
        }
    }

    private fun sendToPlugin(pluginId: String, message: JsonObject) {
        // The map lookup runs inside the main-thread block, so a plugin removed before the block
        // runs gets nothing. Messages for plugins that are not enabled are dropped.
        container.webSocketController.getPlatformUtils().runOnMainThread {
            enabledPlugins[pluginId]?.sendPayload(message)
        }
    }

    override fun sendEvent(type: String, payload: WebSocketPluginEventModel) {
        // Routes by data.id and forwards the whole data object as the payload. Without an id,
        // nothing is sent.
        val pluginId = payload.data["id"]?.jsonPrimitive?.content ?: return
        sendToPlugin(
            pluginId,
            buildJsonObject {
                put("type", type)
                put("payload", payload.data)
            },
        )
    }
}
