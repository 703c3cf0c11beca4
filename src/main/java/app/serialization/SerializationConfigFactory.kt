/*
 * Builds SerializationConfig; the default argument reads the API client's setting at each call.
 */
package app.serialization

import app.core.AppCore

object SerializationConfigFactory {
    @JvmStatic
    fun create(isUseSerialization: Boolean = AppCore
        .coreComponent
        .getApiClient().isKotlinSerializationEnabled()): SerializationConfig {
        return SerializationConfig(isUseSerialization)
    }
}
