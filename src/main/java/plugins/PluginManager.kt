package plugins

import core.DyteMeetingSdk
import dyte.room.WebPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import meeting.PluginListener

/**
 * The plugins of the meeting of the last DyteMeetingSdk.build(): [allPlugins] holds every plugin
 * of the room, read again whenever the meeting reports one added, removed or updated.
 */
class PluginManager {
    private val plugins = MutableStateFlow<List<WebPlugin>>(emptyList())

    val allPlugins: StateFlow<List<WebPlugin>> = plugins

    private val refresher = object : PluginListener {
        override fun onPluginAdded(plugin: WebPlugin) = refresh()

        override fun onPluginRemoved(plugin: WebPlugin) = refresh()

        override fun onPluginUpdated(plugin: WebPlugin) = refresh()
    }

    init {
        refresh()
        // Added first, so the list is current before the screens' listeners hear of a change.
        DyteMeetingSdk.meeting.addPluginListener(refresher)
    }

    fun addPluginListener(listener: PluginListener) = DyteMeetingSdk.meeting.addPluginListener(listener)

    fun removePluginListener(listener: PluginListener) = DyteMeetingSdk.meeting.removePluginListener(listener)

    private fun refresh() {
        plugins.value = DyteMeetingSdk.client().plugins.getMessages()
    }
}
