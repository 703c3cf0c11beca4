/*
 * Declares a subcomponent built from a setup config, an Application and a coroutine dispatcher,
 * which hands out the builder for PollingComponent.
 */
package app.di5

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import setup.SetupContract

interface PollingSubcomponent {
    fun pollingBuilder(): PollingComponent.Builder

    interface Builder {

        fun withConfig(config: SetupContract.Config): Builder

        fun withApplication(application: Application): Builder

        fun withDispatcher(
            dispatcher: CoroutineDispatcher
        ): Builder

        fun build(): PollingSubcomponent
    }
}
