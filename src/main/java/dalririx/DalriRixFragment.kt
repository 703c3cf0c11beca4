/*
 * Fragment showing a text field for a quiz answer, with a footer bound to both the host and the
 * presenter. The hosting context must implement QuizHostDelegate; the presenter receives that host
 * plus the parameter object passed to the fragment. After the view is inflated, setupViews binds
 * the view model, sets the input type from the parameter and wires the footer. Observing
 * showResult then switches the field background between neutral, correct and wrong.
 */
package dalririx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.prirevel.app.core.architecture.BaseFragment
import app.databinding2.QuizFooterBinding
import app.resources2.DrawableIds
import app.util2.fragmentParamProvider
import app.quiz.host.QuizHostDelegate

class DalriRixFragment : BaseFragment<DalriRixPresenter, DalriRixViewModel>() {

    private var _binding: QuizFooterBinding? = null
    private val param: DalriRixParam by fragmentParamProvider()

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so the context is read only after the fragment is attached; a host without the
     * interface throws on first access.
     */
    private val hostDelegate: QuizHostDelegate by lazy { resolveHost() }

    private fun resolveHost(): QuizHostDelegate =
        context as? QuizHostDelegate
            ?: throw IllegalStateException("Host Must Implement QuizHostDelegate")

    override fun createPresenter() = DalriRixPresenter(this, hostDelegate, param)

    override fun setupViews() {
        binding.setViewModel(viewModel)
        // Lets data-binding expressions observe LiveData for the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner

        applyInputType()

        bindResultListener()
    }

    private fun bindResultListener() {
        binding.footer.bindDelegates(hostDelegate, presenter)
    }

    private fun applyInputType() {
        binding.textField.inputType = param.inputType
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.showResult.observeState(::onAnswerChanged)
    }

    /**
     * The emitted value is ignored; updateEditBackground reads showResult again itself.
     */
    private fun onAnswerChanged(value: Boolean) {
        updateEditBackground()
    }

    private fun updateEditBackground() {
        val showResult = viewModel.showResult.value
        // The correct or wrong background is shown only once showResult is true (quiz active and
        // answer submitted). Otherwise it stays neutral.
        if (showResult) {
            val drawable = if (presenter.isCorrect()) {
                DrawableIds.rounded_edit_text_correct
            } else {
                DrawableIds.rounded_edit_text_wrong
            }
            binding.textField.setEditTextBackground(ContextCompat.getDrawable(requireContext(), drawable))
        } else {
            val drawable = DrawableIds.rounded_edit_text
            binding.textField.setEditTextBackground(ContextCompat.getDrawable(requireContext(), drawable))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = QuizFooterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
