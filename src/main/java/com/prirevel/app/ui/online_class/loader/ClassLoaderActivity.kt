/*
 * Shows a Compose screen and, if it was opened with a data URI, asks the presenter to turn that
 * URI into a destination intent. When the presenter returns one, this activity starts it and
 * closes itself. The base activity drives the flow through initViews, handleEvent and
 * createPresenter.
 */
package com.prirevel.app.ui.online_class.loader

import androidx.lifecycle.lifecycleScope
import app.online_class.loader.ClassLoaderPresenter
import app.online_class.loader.ClassLoaderViewModel
import app.online_class.loader.ComposableSingletons
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import kotlinx.coroutines.launch

class ClassLoaderActivity :
    CoreActivity<ClassLoaderPresenter, ClassLoaderViewModel>() {

    override fun initViews() {
        setContentViewWithCompose(ComposableSingletons.ClassLoaderActivityKt.content)
        processDeeplinkData()
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)

        when (eventKey) {
            "EVENT_FINISH" -> finish()
        }
    }

    override fun createPresenter(): ClassLoaderPresenter {
        return ClassLoaderPresenter(this)
    }

    private fun processDeeplinkData() {
        val uri = intent.data ?: return
        lifecycleScope.launch {
            // A null result leaves this screen open on its Compose content; otherwise finish drops
            // it from the back stack.
            presenter.processUri(uri)?.let { intent ->
                startActivity(intent)
                finish()
            }

        }
    }
}
