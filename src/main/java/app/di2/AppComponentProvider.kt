/*
 * Supplies a ServiceProvider by building a new Dagger AppComponent on every get() call, passing in
 * AppCore's core component and a freshly created RetrofitProvider.
 */
package app.di2

import api.RetrofitProviderFactory
import app.core.AppCore
import app.di.ServiceProvider
import app.module.registry.Provider

class AppComponentProvider : Provider<ServiceProvider> {

    override fun get(): ServiceProvider {
        return DaggerAppComponent.builder()
            .coreComponent(AppCore.coreComponent)
            .retrofitComponent(RetrofitProviderFactory.create())
            .build()
    }
}
