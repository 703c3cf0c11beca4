/*
 * Exposes an SDK's configuration, transport and store as one unit. Instances come from a Builder
 * that takes the configuration before build().
 */
package sdk.config

import sdk.configuration.SdkConfiguration
import sdk.store.Store
import sdk.transport.Transport

abstract class SdkComponents {

    abstract val configuration: SdkConfiguration

    abstract val transport: Transport

    abstract val store: Store

    interface Builder {
        fun setConfiguration(configuration: SdkConfiguration): Builder
        fun build(): SdkComponents
    }
}
