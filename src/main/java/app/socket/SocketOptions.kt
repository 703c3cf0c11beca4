/*
 * Carries query parameters and the transport choice for a socket connection.
 */
package app.socket

data class SocketOptions(
    val queryParams: Map<String, String>?,
    val transport: Transport
) {
    enum class Transport {
        WEBSOCKET, POLLING, DEFAULT
    }
}
