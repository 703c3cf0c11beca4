package app

import controllers.Controller
import core.DyteMeetingSdk
import plugins.PluginManager

/**
 * What the meeting's screens share: one PluginManager for the meeting client of the last
 * DyteMeetingSdk.build(), made again when a new meeting is built.
 */
object DependencyContainer {
    private var client: Controller? = null
    private var manager: PluginManager? = null

    val pluginManager: PluginManager
        get() {
            val current = DyteMeetingSdk.client()
            if (client !== current || manager == null) {
                client = current
                manager = PluginManager()
            }
            return manager!!
        }
}
