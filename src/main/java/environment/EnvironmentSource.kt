package environment

/**
 * Tells the network layer which backend environment the app talks to.
 */
interface EnvironmentSource {
    fun environment(): Environment
}
