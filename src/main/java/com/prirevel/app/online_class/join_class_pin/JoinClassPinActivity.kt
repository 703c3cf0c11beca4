/*
 * Shows the join-class-by-PIN screen, launched with a JoinClassPinParam that createIntent stores
 * in the intent and param reads back. initViews seeds the view model with that PIN and renders a
 * Compose screen whose retry and submit callbacks go to the presenter, also built from param. An
 * emission on joinEvents returns RESULT_OK and closes the activity.
 */
package com.prirevel.app.online_class.join_class_pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.onlineclass.joinpin.JoinClassPinParam
import app.onlineclass.joinpin.JoinClassPinPresenter
import app.onlineclass.joinpin.JoinClassPinViewModel
import app.onlineclass.joinpin.showJoinClassPinWithState
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.cameraPermissionRequester
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class JoinClassPinActivity :  CoreActivity<JoinClassPinPresenter, JoinClassPinViewModel>(){

  companion object {

    /**
     * The param must be attached here, because initViews and createPresenter both read it back
     * through param.
     */
    fun createIntent(context: Context, param: JoinClassPinParam): Intent {
      val intent = Intent(context, JoinClassPinActivity::class.java)
      intent.putIntentParam(param)
      return intent
    }
  }

  /**
   * Created as the activity is constructed, and passed on to the Compose screen for its camera
   * permission handling.
   */
  private val viewModelHolder = cameraPermissionRequester(this)

  val param by activityParamProvider<JoinClassPinParam>()


  override fun initViews() {
    // The PIN is set before the content is composed, so the first frame already shows the PIN that
    // came from the launch param.
    viewModel.setPin(param.pin)
    setToolbarTitle("Join Class")
    setContentViewWithCompose {
      coreAppTheme {
        showJoinClassPinWithState(
          pinInput = viewModel.pinInput,
          onScanAgain = { presenter.retry() },
          onSubmitPin = { presenter.submitPin(it) },
          viewModelHolder = viewModelHolder
        )
      }
    }
  }

  override fun observeViewModel() {
    // The base class's own observation still runs before the join handling below.
    super.observeViewModel()

    // Any event from the view model closes the screen with an OK result
    viewModel.joinEvents.onEach {
      setResult(Activity.RESULT_OK)
      finish()
    }.launchIn(lifecycleScope)
  }

  override fun createPresenter() = JoinClassPinPresenter(this, param)
}
