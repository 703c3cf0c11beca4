package app.user.certificate

import app.user.data.UserRepository2
import app.response.SimpleMessage

class GetUserUseCase(
    private val userRepository: UserRepository2
) {

    /**
     * Deletes the signed-in account through the repository and returns the server's message.
     */
    suspend operator fun invoke(): SimpleMessage {
        return userRepository.deleteAccount()
    }
}
