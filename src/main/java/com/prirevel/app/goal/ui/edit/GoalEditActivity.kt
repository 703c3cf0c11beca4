/*
 * Hosts the goal editing screen. The presenter is built from a GoalSelection parameter passed to
 * the activity. The Compose GoalEditScreen reads state from the view model and sends category,
 * subcategory, amount and save events straight to the presenter. Delete is the one action that
 * does not go straight through: it opens a confirmation dialog first, and only the dialog's
 * secondary button reaches presenter.onDelete.
 */
package com.prirevel.app.goal.ui.edit

import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import com.prirevel.app.core.architecture.CoreActivity
import app.goal.edit.GoalEditPresenter
import app.goal.edit.GoalEditScreen
import app.goal.edit.PaymentDialogViewModel
import parcel.GoalSelection
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.setContentViewWithCompose

class GoalEditActivity : CoreActivity<GoalEditPresenter, PaymentDialogViewModel>() {
    /**
     * The parameter is read lazily, on the first access to component, which happens when
     * createPresenter builds the presenter.
     */
    private val componentLazy: Lazy<GoalSelection> = activityParamProvider()

    val component: GoalSelection
        get() {
            return componentLazy.value
        }

    // Asks for confirmation; the secondary action performs the delete
    private fun onClickDelete() {
        val title = getString(StringIds.goalDeleteTitle)
        val content = getString(StringIds.goalDeleteMessage)
        // The primary button carries the cancel text, so its listener only dismisses and leaves
        // the goal untouched.
        val primaryActionText = getString(StringIds.goalDeleteCancel)
        val secondaryActionText = getString(StringIds.delete)

        val dialog = ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title,
                content,
                primaryActionText,
                secondaryActionText
            )
        )
        dialog.setPrimaryClickListener {
            dialog.dismiss()
        }

        dialog.setSecondaryClickListener {
            // The delete request goes to the presenter before the dialog closes.
            presenter.onDelete()
            dialog.dismiss()
        }

        // No tag is given, so the dialog cannot be found again by tag.
        dialog.show(supportFragmentManager, null)
    }

    override fun initViews() {
        setToolbarTitle(resources.getString(StringIds.edit_goal_title))
        setContentViewWithCompose {
            coreAppTheme {
                GoalEditScreen(
                    goalEditViewModel = viewModel,
                    onCategorySelected = presenter::onGoalTypeSelected,
                    onSubcategorySelected = presenter::onSubtypeSelected,
                    onDelete = this@GoalEditActivity::onClickDelete,
                    onSave = presenter::onSubmit,
                    onAmountChange = presenter::onChangeGoalTarget
                )
            }
        }
    }

    override fun createPresenter(): GoalEditPresenter {
        return GoalEditPresenter(this, component)
    }

}
