package app.network3

import api.ApiService
import org.koin.core.component.KoinComponent as ComponentLocator
import org.koin.core.component.KoinScopeComponent as ScopedComponent
import org.koin.mp.KoinPlatformTools

/**
 * Component cung cấp dịch vụ [ApiService] thông qua Koin, khởi tạo khi dùng lần đầu.
 */
class NetworkComponent : ComponentLocator {
    /**
     * The service is looked up once per NetworkComponent instance, on the first call to
     * getService.
     */
    private val apiLazy =
        lazy(KoinPlatformTools.defaultLazyMode()) {
            val component: ComponentLocator = this
            // A scoped component resolves from its own scope; otherwise the global koin is used.
            if (component is ScopedComponent) {
                component.scope.get<ApiService>(qualifier = null, null)
            } else {
                getKoin().get<ApiService>()
            }
        }

    fun getService(): ApiService = apiLazy.value
}
