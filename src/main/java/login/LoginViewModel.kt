package login

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

/**
 * Holds login screen state that outlives the view.
 */
class LoginViewModel : BaseViewModel() {

  /**
   * Starts with a fixed default, which LoginPresenter replaces when the web view cache has a list.
   */
  val helpFeedbackUrl = RefreshableLiveData("https://question.learnhub.example/app-support")
}
