/*
 * Turns a Retrofit instance into a GoalApiService implementation for Dagger.
 */
package app.di8

import goals.GoalApiService
import retrofit2.Retrofit

object ApiServiceProvider {
    fun createApiService(retrofit: Retrofit): GoalApiService =
        retrofit.create(GoalApiService::class.java)
}
