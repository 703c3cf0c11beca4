/*
 * Creates the SubscribeApi service from a given Retrofit instance.
 */
package providers

import retrofit2.Retrofit
import payment.SubscribeApi

object ServiceFactory {
    fun createService(retrofit : Retrofit): SubscribeApi{
        return retrofit.create(SubscribeApi::class.java)
    }
}
