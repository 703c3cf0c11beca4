package inbound

import kotlinx.serialization.json.JsonObject
import payloadmodel.InboundPayload

/**
 * A plugin event or plugin data frame, kept as its raw JSON object (data["id"] names the plugin)
 * for the plugins controller to hand on to the plugin.
 */
class WebSocketPluginEventModel(val data: JsonObject) : InboundPayload()
