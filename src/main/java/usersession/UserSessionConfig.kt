package usersession

import userjson.UserJsonSource

/** Holds the source of the current user's JSON; each UserSessionConfig() reaches the same slot. */
class UserSessionConfig {
    class UserProvider {
        @Volatile
        var source: UserJsonSource? = null
            private set

        fun register(userJsonSource: UserJsonSource) { source = userJsonSource }
    }

    fun userProvider(): UserProvider = provider

    companion object {
        private val provider = UserProvider()
    }
}
