package platform

/** The platform name and app version that the backend is told. */
interface PlatformSource {
    fun platform(): String
    fun getVersion(): String
}
