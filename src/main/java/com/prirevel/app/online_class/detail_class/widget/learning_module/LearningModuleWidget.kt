/*
 * Hosts a Compose learning module screen inside a classic Android view, with the context and
 * attribute set constructor used for layout inflation. setupViews hands the screen both the
 * presenter from createPresenter and the base view's viewModel, and loadModule passes a module
 * slug to that presenter.
 */
package com.prirevel.app.online_class.detail_class.widget.learning_module

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import app.learningmodule.LearningModulePresenter
import app.learningmodule.LearningModuleScreen
import app.learningmodule.OnboardingState
import app.resources2.coreAppTheme
import com.prirevel.app.core.architecture.BaseView

class LearningModuleWidget(context: Context, attributeSet: AttributeSet?) :
    BaseView<LearningModulePresenter, OnboardingState>(context, attributeSet) {

    override fun setupViews() {
        // Compose content is skipped in the layout editor preview
        if (isInEditMode) return

        addView(ComposeView(context).apply {
            setContent {
                coreAppTheme {
                    // The screen gets both objects: viewModel for state and presenter for actions.
                    LearningModuleScreen(viewModel, presenter)
                }
            }
        })
    }

    override fun createPresenter(): LearningModulePresenter {
        return LearningModulePresenter(this)
    }

    /**
     * Only forwards the slug; the widget itself keeps no module state.
     */
    fun loadModule(slug: String) {
        presenter.openModule(slug)
    }
}
