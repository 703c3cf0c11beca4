package apiconfig

import auth.AccessTokenSource
import environment.EnvironmentSource
import platform.PlatformSource

/**
 * What the network layer asks at call time: the access token, the backend environment and the
 * platform. Each ApiConfig() reaches the same process-wide slots.
 */
class ApiConfig {
    class Slot<T : Any> {
        @Volatile
        var value: T? = null
            private set

        fun set(source: T) { value = source }
    }

    fun tokenProvider(): Slot<AccessTokenSource> = token

    fun environmentProvider(): Slot<EnvironmentSource> = environment

    fun platformProvider(): Slot<PlatformSource> = platform

    companion object {
        private val token = Slot<AccessTokenSource>()
        private val environment = Slot<EnvironmentSource>()
        private val platform = Slot<PlatformSource>()
    }
}
