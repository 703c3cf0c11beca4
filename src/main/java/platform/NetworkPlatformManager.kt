package platform

import apiconfig.ApiConfig

/** The Version and Platform headers, from the platform source that CoreApp registers. */
class NetworkPlatformManager {
    class Info(val version: String, val platform: String)

    fun getPlatformInfo(): Info? = ApiConfig().platformProvider().value?.let { Info(it.getVersion(), it.platform()) }
}
