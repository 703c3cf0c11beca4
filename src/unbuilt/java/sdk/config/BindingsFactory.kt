/*
 * Builds an AccountService by pairing an HTTP executor with the SDK's app id, recorder and a fixed
 * version tag. The executor runs its work on the coroutine context the caller passes in.
 */
package sdk.config

import identity.account.AccountService
import identity.account.AccountServiceImpl
import net.http.HttpExecutor
import sdk.core.SdkEnvironment
import sdk.logging.Logger
import kotlin.coroutines.CoroutineContext

/**
 * Factory for creating AccountService bindings.
 */
interface BindingsFactory {

    companion object {
        fun createBindings(logger: Logger, workContext: CoroutineContext): AccountService {
            val recorder = SdkEnvironment.recorder()
            val appId = SdkEnvironment.APP_ID
            val executor = HttpExecutor(workContext = workContext, logger = logger)
            // Kept as a string literal, so it is not read from build settings and must be edited
            // by hand.
            val sdkVersion = "AndroidBindings/20.48.1"

            return AccountServiceImpl(
                executor = executor,
                appId = appId,
                sdkVersion = sdkVersion,
                recorder = recorder
            )
        }
    }
}
