/*
 * Exposes an ApiClient and a ClassIntentFactory under generic store names.
 */
package service.provider

import app.network.ApiClient
import navigation.ClassIntentFactory

interface ServiceProvider {
    val primaryStore: ApiClient
    val secondaryStore: ClassIntentFactory
}
