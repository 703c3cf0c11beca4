/*
 * Custom view showing a quiz goal card with a row of daily streak tiles. In edit mode it only
 * inflates a plain layout. Otherwise it inflates a data-bound card, wires the edit-goal and close
 * buttons, and observes the view model's streak list. Each change clears and rebuilds the tiles,
 * colouring each one by its streak flag and spacing every tile except the last. Its presenter
 * fills the view model.
 */
package quiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.prirevel.app.core.architecture.BaseView
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import com.prirevel.app.ui.goal.EditGoalActivity
import app.databinding2.CardTitleBinding
import app.databinding2.PlanCardBinding
import app.res2.LayoutIds
import app.resources2.DimenIds
import app.resources2.ViewIds

class QuizWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseView<QuizWidgetPresenter, QuizWidgetViewModel>(context, attrs, defStyle) {

    /**
     * Set only by the non-edit branch of setupViews; populateStreaks and the click handlers assume
     * that branch has run.
     */
    lateinit var binding: PlanCardBinding

    /**
     * The host assigns this callback; the no-op default makes a close click before assignment do
     * nothing.
     */
    var onCloseClicked: () -> Unit = {}

    override fun setupViews() {
        if (isInEditMode) {
            addView(LayoutInflater.from(context).inflate(LayoutIds.quizWidget, this, false))
        } else {
            // Not attached on inflate, so the root is added explicitly once the bindings are
            // wired.
            binding = PlanCardBinding.inflate(LayoutInflater.from(context), this, false)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = lifecycleOwner

            binding.actionButton.setOnClickListener { onEditGoalClicked(it) }
            binding.imageView.setOnClickListener { onCloseClickedHandler(it) }

            addView(binding.root)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.streaks.observeValue {
            onStreaksChanged(it)
        }
    }

    private fun onEditGoalClicked(view: View) {
        context.startActivity(EditGoalActivity.createIntent(context))
    }

    private fun onCloseClickedHandler(view: View) {
        onCloseClicked()
    }

    private fun onStreaksChanged(streaks: List<QuizWidgetModel.Streak>) {
        // Rebuilds from viewModel.streaks.value rather than from the argument.
        populateStreaks()
    }

    private fun populateStreaks() {
        // Clearing first keeps tiles from piling up across repeated updates.
        binding.contentLayout.removeAllViews()
        viewModel.streaks.value.forEachIndexed { index, streak ->
            val cardTitleBinding = CardTitleBinding.inflate(
                LayoutInflater.from(context),
                binding.contentLayout,
                false
            )
            cardTitleBinding.titleView.text = streak.day
            if (!streak.streak) {
                cardTitleBinding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ViewIds.streakInactive
                    )
                )
            } else {
                cardTitleBinding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ViewIds.streakActive
                    )
                )
            }
            binding.contentLayout.addView(cardTitleBinding.root)
            // Every item except the last one gets a trailing margin
            if (index != viewModel.streaks.value.lastIndex) {
                // The cast assumes contentLayout is a LinearLayout. With 3 streaks, indices 0 and
                // 1 get the spacing and index 2 does not.
                cardTitleBinding.root.also { view ->
                    (view.layoutParams as LinearLayout.LayoutParams).also { lp ->
                        lp.marginEnd = resources.getDimensionPixelSize(DimenIds.streakSpacing)
                        // Reassigning layoutParams makes the view pick up the new margin on its
                        // next layout.
                        view.layoutParams = lp
                    }
                }
            }
        }
    }

    override fun createPresenter(): QuizWidgetPresenter {
        return QuizWidgetPresenter(this)
    }
}
