/*
 * Activity opened from a link that reads the "slug" query parameter from the launching intent's
 * URI and asks the presenter to load that flashcard, closing itself when the "FINISH_ACTIVITY"
 * event arrives.
 */
package com.prirevel.app.ui.take.flashcard.loader

import com.prirevel.app.core.architecture.CoreActivity
import app.databinding2.PageStateBinding
import app.flashcard.loader.FlashcardLoaderPresenter
import app.flashcard.loader.FlashcardLoaderViewModel
import app.res2.LayoutIds

class FlashcardLoaderActivity : CoreActivity<FlashcardLoaderPresenter, FlashcardLoaderViewModel>() {

    lateinit var binding: PageStateBinding

    private fun loadSlugFromIntent() {
        intent.data?.getQueryParameter("slug").run {
            // With no URI or no slug parameter, the return leaves loadSlugFromIntent and nothing
            // is loaded.
            presenter.loadFlashCard(this ?: return)
        }
    }

    override fun initViews() {
        binding = inflateBinding(LayoutIds.activityFlashcardLoader)
        loadSlugFromIntent()
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)

        if (eventKey == "FINISH_ACTIVITY") finish()
    }

    override fun createPresenter() = FlashcardLoaderPresenter(this)
}
