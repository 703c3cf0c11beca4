/*
 * Shows the quiz result in a dialog: newInstance attaches a QuizResultParam, the presenter copies
 * it into the view model, and the Compose content renders that model and reports taps through the
 * callbacks.
 */
package app.quiz.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirevel.app.core.architecture.BaseDialogFragment
import app.resources2.coreAppTheme
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam

class QuizResultDialogFragment : BaseDialogFragment<QuizResultPresenter, QuizResultViewModel>() {

    companion object {

        fun newInstance(param: QuizResultParam): QuizResultDialogFragment {
            return QuizResultDialogFragment().apply { putFragmentParam(param) }
        }
    }

    private val paramLazy = fragmentParamProvider<QuizResultParam>()
    val param get() = paramLazy.value

    /**
     * Callbacks are held only on this instance, not in the arguments, so a recreated fragment
     * keeps the no-op defaults until a caller reassigns them.
     */
    var onDismiss: () -> Unit = {}
    var onNextAction: (QuizResultParam.NextAction) -> Unit = {}

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createFragmentComposeView {
            coreAppTheme {
                // Next-action taps are dropped when the param has no NextAction, and onNextAction
                // is read at tap time, so a later reassignment still takes effect.
                showScreen(
                    model = viewModel,
                    onDismiss = onDismiss,
                    onNextAction = { param.nextAction?.let(onNextAction) },
                )
            }
        }
    }

    override fun createPresenter() = QuizResultPresenter(this, param)
}
