/*
 * Builds a new Dagger RetrofitProvider component on each call, wired to the core and data
 * components.
 */
package api

import app.core.AppCore
import app.di9.DataComponentProvider

object RetrofitProviderFactory {
    fun create(): RetrofitProvider = DaggerRetrofitProviderComponent
        .builder()
        .appComponent(AppCore.coreComponent)
        .componentProvider(DataComponentProvider.component)
        .build()
}
