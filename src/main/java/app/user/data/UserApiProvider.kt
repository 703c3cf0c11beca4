/*
 * Builds the UserApi implementation from a configured Retrofit instance.
 */
package app.user.data

import retrofit2.Retrofit

object UserApiProvider {
    @JvmStatic
    fun createApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }
}
