package api

import okhttp3.Interceptor

/**
 * Settings of the shared network client, kept in Koin (CoreApp registers it): CoreApp hands it the
 * Chucker capture interceptor at start, and clients built later add what it holds.
 */
class ApiService {
    private val interceptors = mutableListOf<Interceptor>()

    fun apiLazy(interceptor: Interceptor) {
        interceptors += interceptor
    }

    fun getInterceptors(): List<Interceptor> = interceptors.toList()
}
