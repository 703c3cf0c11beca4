/*
 * Plugin callbacks. Only onPluginUpdated has no default body, and plugin messages arrive as a
 * kotlinx JsonObject imported under the alias Job.
 */
package meeting

import dyte.room.WebPlugin
import kotlinx.serialization.json.JsonObject as Job

interface PluginListener {
    fun onPluginAdded(plugin: WebPlugin) {}
    fun onPluginRemoved(plugin: WebPlugin) {}
    fun onPluginUpdated(plugin: WebPlugin)
    fun onPluginMessage(message: Job) {}
}
