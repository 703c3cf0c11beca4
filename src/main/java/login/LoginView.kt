package login

import app.certificate.UserModel
import com.prirevel.app.core.architecture.CoreView

/**
 * The screen contract for login: it is called back once a login succeeds.
 */
interface LoginView : CoreView {
  fun navigateAfterLogin(userModel: UserModel, hadParentToken: Boolean)
}
