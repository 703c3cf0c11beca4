/*
 * Shows one related resource as a data-bound item whose variable is the widget's view model.
 * setData passes a RelatedResourceModel to the presenter this widget creates. Clicks read the view
 * model's notes and videos at click time: the title opens the notes URL in MainWebActivity, and
 * the thumbnail passes the video code to onThumbnailClicked.
 */
package com.prirevel.app.ui.take.widget.related

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.prirevel.app.core.architecture.BaseView
import com.prirevel.app.model.quiz.resource.RelatedResourceModel
import com.prirevel.app.ui.web.MainWebActivity
import app.databinding2.BaseResourceItemBinding
import app.quiz.related.RelatedResourcePresenter
import app.quiz.related.RelatedResourceViewModel
import app.res2.LayoutIds
import web.WebPageUrl

class RelatedResourceWidget constructor(
    context: Context,
    attributeSet: AttributeSet?
) : BaseView<RelatedResourcePresenter, RelatedResourceViewModel>(context, attributeSet) {

    lateinit var binding: BaseResourceItemBinding

    /**
     * Defaults to a no-op, so thumbnail clicks do nothing until a caller assigns a handler.
     */
    var onThumbnailClicked: (videoId: String) -> Unit = {}

    private fun openNoteUrl(view: View) {
        context.startActivity(
            MainWebActivity.createIntent(
                context,
                WebPageUrl(url = viewModel.notes.value?.url.orEmpty())
            )
        )
    }

    private fun playVideo(view: View) {
        videoCode?.let(onThumbnailClicked)
    }

    /**
     * Takes the last path segment of the embed string, so an embed ending in /embed/abc yields
     * abc. It is null when videos or embed is missing, and then playVideo does nothing.
     */
    val videoCode: String?
        get() = viewModel.videos.value?.embed?.let(Uri::parse)
            ?.lastPathSegment

    override fun setupViews() {
        if (isInEditMode) {
            // Static preview for the layout editor
            LayoutInflater.from(context)
                .inflate(LayoutIds.widget_related_resource, this, false)
                .apply(::addView)
        } else {
            binding = BaseResourceItemBinding.inflate(LayoutInflater.from(context), this, false)
                .apply {
                    item = viewModel
                    // Without a lifecycle owner, the binding would not observe the view model's
                    // LiveData and would not refresh when it changes.
                    lifecycleOwner = this@RelatedResourceWidget.lifecycleOwner
                    titleText.setOnClickListener(::openNoteUrl)
                    thumbnailImage.setOnClickListener(::playVideo)

                }
            addView(binding.root)
        }
    }

    fun setData(related: RelatedResourceModel) {
        presenter.showRelatedResource(related)
    }

    override fun createPresenter(): RelatedResourcePresenter {
        return RelatedResourcePresenter(this)
    }
}
