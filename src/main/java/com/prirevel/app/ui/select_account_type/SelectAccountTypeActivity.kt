/*
 * Lets the user pick a student or parent account type on a Compose screen, then shows a
 * verification success dialog whose closing leads home. initViews builds nested content holders,
 * and each holder is given the activity so it can read viewModel state and call the presenter. A
 * selection goes to the presenter as a fixed string. The dialog appears only while
 * viewModel.content is non-null.
 */
package com.prirevel.app.ui.select_account_type

import app.ui.selectaccounttype.SelectAccountTypePresenter
import app.ui.selectaccounttype.SelectAccountTypeViewModel
import app.ui.selectaccounttype.showScreen
import android.content.Context
import android.content.Intent
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.prirevel.app.core.architecture.CoreActivity
import app.resources2.coreAppTheme
import app.util2.setContentViewWithCompose
import app.verification.dialog.VerificationSuccessDialog
import verification.VerificationUiModel

class SelectAccountTypeActivity :
    CoreActivity<SelectAccountTypePresenter, SelectAccountTypeViewModel>() {
    override fun createPresenter() = SelectAccountTypePresenter(this)

    /**
     * Everything below is wrapped in coreAppTheme, so the nested composables render under the app
     * theme.
     */
    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                ScreenContent(this).RenderContent()
            }
        }
    }

    class ScreenContent(private val activity: SelectAccountTypeActivity) {
        @Composable
        fun RenderContent() {
            Surface {
                AccountTypeOptionsContent(activity).RenderContent()
            }
        }

        class AccountTypeOptionsContent(private val activity: SelectAccountTypeActivity) {
            @Composable
            fun RenderContent() {
                // While loading, the options are drawn in their compact form.
                val isLoading = activity.viewModel.isLoading
                showScreen(
                    onStudentClick = { selectStudent(activity) },
                    onParentClick = { selectParent(activity) },
                    compact = isLoading
                )
                // content decides the dialog: when it is null, only the options show; when it is
                // non-null, the success dialog built from it is also shown.
                activity.viewModel.content?.let { content ->
                    // Dismissing the dialog does the same as its primary action.
                    Dialog(onDismissRequest = { goBack(activity) }) {
                        ConfirmButtonContent(content, activity).RenderContent()
                    }
                }
            }

            /**
             * Only the literal "student" reaches the presenter; the activity itself keeps no
             * record of the choice.
             */
            private fun selectStudent(activity: SelectAccountTypeActivity) {
                activity.presenter.submitSelection("student")
            }

            private fun selectParent(activity: SelectAccountTypeActivity) {
                activity.presenter.submitSelection("parent")
            }

            /**
             * Used when the dialog is dismissed; ConfirmButtonContent's button calls the same
             * presenter method through its own copy.
             */
            private fun goBack(activity: SelectAccountTypeActivity) {
                activity.presenter.navigateToHome()
            }

            class ConfirmButtonContent(
                private val model: VerificationUiModel,
                private val activity: SelectAccountTypeActivity
            ) {
                @Composable
                fun RenderContent() {
                    // The model comes from viewModel.content, and the button leads home, the same
                    // as dismissing.
                    VerificationSuccessDialog(
                        model,
                        buttonAction = { goBack(activity) }
                    )
                }

                private fun goBack(activity: SelectAccountTypeActivity) {
                    activity.presenter.navigateToHome()
                }
            }
        }
    }

    companion object {
        /**
         * The caller starts the returned intent.
         */
        fun createIntent(context: Context): Intent {
            // No extras are put on the intent, so the screen starts with nothing from its caller.
            return Intent(context, SelectAccountTypeActivity::class.java)
        }
    }
}
