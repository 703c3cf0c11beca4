/*
 * Builds a ParentApiService implementation from the given Retrofit instance.
 */
package app.parent.api

import retrofit2.Retrofit

internal object ParentApiFactory {
    @JvmStatic
    fun create(retrofit: Retrofit): ParentApiService = retrofit.create(ParentApiService::class.java)
}
