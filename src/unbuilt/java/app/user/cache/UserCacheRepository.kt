/*
 * Supplies the cached user for UserCacheSource by reading a JSON entry from the driver manager
 * first and otherwise delegating to local preference storage, so the driver manager's copy wins
 * whenever both stores hold one.
 */
package app.user.cache

import app.network3.RepositoryScope
import app.user.api.UserApiService
import app.user.core.CoroutineDispatchers
import app.user.db.UserDriverManager
import app.user.preferences.UserPreferenceStorage
import app.user.source.UserCacheSource
import json.JsonProvider
import app.serialization.parseJsonTo
import user.UserModel

class UserCacheRepository(
    private val userLocalPreferenceStorage: UserPreferenceStorage,
    private val userCustomDriverManager: UserDriverManager,
    private val userApiService: UserApiService,
    private val dispatchers: CoroutineDispatchers
) : UserCacheSource, RepositoryScope {

    override fun getCachedUser(): UserModel? {
        // Prefer the entry held by the custom driver manager; fall back to local preferences only when there is none
        val entry = userCustomDriverManager.getCachedUserEntry()
        return if (entry != null) {
            // The driver entry keeps the user as JSON text, so it is decoded into a UserModel with
            // the shared JsonProvider configuration.
            JsonProvider.json.parseJsonTo<UserModel>(entry.userJson)
        } else {
            userLocalPreferenceStorage.getCachedUser()
        }
    }
}
