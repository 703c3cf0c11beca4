/*
 * Builds the app's Retrofit instance on the shared base URL, using the OkHttp client from
 * ApiClientFactory and the serialization converter configured from remote config.
 */
package api

import android.content.Context
import app.network.converter.SerializationConverterFactory
import config.RemoteConfig
import retrofit2.Retrofit
import app.preference.UserSharedPreference

object RemoteApiFactory {

    /**
     * With no stored token, the header becomes "Bearer " followed by nothing.
     */
    private fun getAccessToken(userSharedPreference: UserSharedPreference): String {
        return userSharedPreference.activeAccessToken ?: ""
    }

    @JvmStatic
    fun createRetrofit(
        context: Context,
        userSharedPreference: UserSharedPreference,
        coreRemoteConfig: RemoteConfig
    ): Retrofit {
        // The token is passed as a lambda, so every request reads the currently stored token.
        return Retrofit
            .Builder()
            .baseUrl(BaseUrlProvider.baseUrl)
            .client(ApiClientFactory.createHttpClient(context) { getAccessToken(userSharedPreference) })
            .addConverterFactory(SerializationConverterFactory.create(coreRemoteConfig))
            .build()
    }
}
