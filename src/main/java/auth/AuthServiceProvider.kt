/*
 * Picks an AuthFlow for a flow type from two injected providers. The register and forgot services
 * are returned as AuthFlow, so both must implement it.
 */
package auth

import javax.inject.Inject

import javax.inject.Provider
import garnolio.VerificationForgotService
import garnolio.VerificationRegisterService

class AuthServiceProvider @Inject constructor(
    private val registerService: Provider<VerificationRegisterService>,
    private val forgotService: Provider<VerificationForgotService>
) {
    enum class AuthType {
        REGISTER,
        FORGOT
    }

    fun getHandler(type: AuthType): AuthFlow {
        // This when is exhaustive, so adding an AuthType constant requires a new branch. Each call
        // asks the matching provider for an instance.
        return when (type) {
            AuthType.REGISTER -> registerService.get()
            AuthType.FORGOT -> forgotService.get()
        }
    }
}
