/*
 * Holds the call's shared services and hands them out. The platform utilities and the peer
 * controller are built at construction with the locator itself passed in. The rest are built only
 * in init, so init must run before their getters or controllerContainer are used.
 */
package app.call

import android.app.Activity
import controllers.ControllerContainer

class DefaultServiceLocator(activity: Activity) : ServiceLocator {
    private var consumerRegistryImpl: ConsumerRegistry? = null
    private var toggleControlImpl: ToggleControl? = null
    private val platformUtilsImpl: PlatformUtils = AndroidPlatform(activity, this)
    private val peerControllerImpl = WebRtcMediaEngine(this)
    private var deviceManagerImpl: DeviceManager? = null
    private var mediaControllerImpl: MediaSoupSession? = null
    private lateinit var _controllerContainer: ControllerContainer

    /**
     * requireNotNull throws IllegalArgumentException if init has not run yet; the same holds for
     * the other nullable services.
     */
    override fun getConsumerRegistry(): ConsumerRegistry = requireNotNull(consumerRegistryImpl)

    override fun getToggleControl(): ToggleControl = requireNotNull(toggleControlImpl)

    override fun getPlatformUtils(): PlatformUtils = platformUtilsImpl

    /**
     * Builds a new bridge on every call; nothing is cached.
     */
    override fun getWebViewBridge(): WebViewBridge = WebViewBridgeImpl(this)

    override fun getDeviceManager(): DeviceManager = requireNotNull(deviceManagerImpl)

    override fun getPeerController(): PeerController = peerControllerImpl

    override fun getMediaController(): MediaController = requireNotNull(mediaControllerImpl)

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    override val controllerContainer: ControllerContainer
        get() = _controllerContainer

    /**
     * Calling init again replaces every service it creates, so views cached by the previous
     * registry are dropped.
     */
    override fun init(controllerContainer: ControllerContainer) {
        this._controllerContainer = controllerContainer
        this.toggleControlImpl = BooleanState()
        this.deviceManagerImpl = AudioRouteManager(this)
        this.mediaControllerImpl = MediaSoupSession()
        this.consumerRegistryImpl = DefaultConsumerRegistry(this)
    }
}
