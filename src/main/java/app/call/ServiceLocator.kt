/*
 * Single access point for the call's services and the controller container given to init.
 */
package app.call

import controllers.ControllerContainer

interface ServiceLocator {
    fun getConsumerRegistry(): ConsumerRegistry
    fun getToggleControl(): ToggleControl
    fun getPlatformUtils(): PlatformUtils
    fun getWebViewBridge(): WebViewBridge
    fun getDeviceManager(): DeviceManager
    fun getPeerController(): PeerController
    fun getMediaController(): MediaController
    fun init(controllerContainer: ControllerContainer)
    val controllerContainer: ControllerContainer
}
