/*
 * Shows a course's learning module as a Compose screen. The CourseSummary stored in the launch
 * intent by createIntent sets the toolbar title and is also used to build the presenter.
 */
package com.prirevel.app.online_class.learning_module

import android.content.Context
import android.content.Intent
import app.learningmodule2.LearningModulePresenter
import app.learningmodule2.LearningModuleState
import app.learningmodule2.showScreen
import app.model.CourseSummary
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class LearningModuleActivity : CoreActivity<LearningModulePresenter, LearningModuleState>() {

  companion object {

    fun createIntent(context: Context, param: CourseSummary?): Intent {
      val intent = Intent(context, LearningModuleActivity::class.java)
      // With a null summary nothing is stored, yet initViews and createPresenter still read param.
      param?.let { intent.putIntentParam(it) }
      return intent
    }
  }

  /**
   * This is a delegated property backed by the summary stored in the launch intent.
   */
  private val param by activityParamProvider<CourseSummary>()

  override fun initViews() {
    setToolbarTitle(param.title)

    setContentViewWithCompose {
      coreAppTheme {
        showScreen(viewModel, presenter)
      }
    }
  }

  override fun createPresenter(): LearningModulePresenter {
    return LearningModulePresenter(this, param)
  }
}
