/*
 * Common contract for response messages; each one exposes its text as a non-null string.
 */
package app.network.response

interface Message {

    val message: String
}
