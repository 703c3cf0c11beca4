package app.network3

import io.ktor.client.HttpClient

/**
 * Đối tượng giữ instance của HttpClient.
 */
class ApiClientHolder(
    private val client: HttpClient,
) {
    /**
     * This always returns the same client that was passed to the constructor.
     */
    fun getClient(): HttpClient = client
}
