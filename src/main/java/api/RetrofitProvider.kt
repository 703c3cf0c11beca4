/*
 * Exposes a Retrofit instance to code that needs to create services.
 */
package api

import retrofit2.Retrofit

interface RetrofitProvider {
    fun getRetrofit(): Retrofit
}
