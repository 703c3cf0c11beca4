/*
 * Backend environments that EnvironmentSource reports to the network layer.
 */
package environment

enum class Environment { PROD, DEV }
