/*
 * Footer view of the quiz screen that inflates its layout bound to the view model and routes the
 * action button, report and discussion taps through the presenter. The action button always goes
 * to the quiz delegate, and also to the host if the footer was visible. The footer shows whichever
 * non-null related resource the view model emits. The listeners reach the delegates that
 * bindDelegates hands to the presenter.
 */
package com.prirevel.app.ui.take.quiz.footer

import android.content.Context
import android.util.AttributeSet
import com.prirevel.app.core.architecture.BaseView
import app.databinding2.ResourceDetailBinding
import quiz.QuizDelegate
import footer.TakeQuizFooterPresenter
import footer.TakeQuizFooterViewModel
import app.quiz.host.QuizHostDelegate
import app.res2.LayoutIds
import app.util2.inflateChild

class TakeQuizFooterWidget(context: Context, attributeSet: AttributeSet?) :
    BaseView<TakeQuizFooterPresenter, TakeQuizFooterViewModel>(context, attributeSet) {

    lateinit var binding: ResourceDetailBinding

    private fun bindClickListeners() {
        binding.actionButton.setOnClickListener {
            // Read before continuing, since continuing may change it
            val footerVisible = presenter.isFooterVisible()
            presenter.quizDelegate.onContinueClicked()
            // The host hears onQuizContinue only if the footer was showing when the button was
            // pressed, whatever the quiz delegate changed since.
            if (footerVisible) {
                presenter.quizHostDelegate.onQuizContinue()
            }
        }
        binding.subtitleText.setOnClickListener { presenter.reportQuestion() }
        binding.footerText.setOnClickListener { presenter.openDiscussion() }
    }

    fun bindDelegates(quizHostDelegate: QuizHostDelegate, quizDelegate: QuizDelegate) {
        presenter.bindQuiz(quizHostDelegate, quizDelegate)
    }

    override fun createPresenter() = TakeQuizFooterPresenter(this)

    override fun setupViews() {
        this.inflateChild(LayoutIds.widget_take_quiz_footer) {
            binding = ResourceDetailBinding.bind(it)
            binding.setModel(viewModel)
            binding.setLifecycleOwner(lifecycleOwner)
            bindClickListeners()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.relatedResource.observeValue {
            // A null emission leaves the resource shown before and its thumbnail click handler in
            // place.
            if (it == null) return@observeValue
            binding.relatedResource.setData(it)
            // Tapping the thumbnail asks the host delegate to open the resource from this
            // emission.
            binding.relatedResource.onThumbnailClicked = { presenter.quizHostDelegate.openRelatedResource(it) }
        }
    }

}
