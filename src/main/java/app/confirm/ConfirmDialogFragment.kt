/*
 * Shows a confirmation dialog whose text, layout and button styling come from a ConfirmParams
 * passed in the fragment arguments. newInstance stores the params, onCreate hands them to the
 * presenter, and the presenter puts them into the view model's paramData. createContentView then
 * inflates the binding, and observeViewModel applies the text gravity whenever paramData changes.
 * Callers attach button callbacks through the two setters, and each callback receives this
 * fragment.
 */
package app.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ConfirmBinding
import app.resources2.ViewIds
import com.prirevel.app.core.architecture.BaseDialogFragment

class ConfirmDialogFragment :
    BaseDialogFragment<ConfirmPresenter, ConfirmViewModel>() {

    companion object {
        fun newInstance(param: ConfirmParams) = ConfirmDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_PARAM", param)
            }
        }
    }

    /**
     * Assigned in createContentView; applyGravity writes through it, so it must not run before the
     * view is created.
     */
    lateinit var binding: ConfirmBinding
    /**
     * Held only in memory, not in the arguments, so a fragment rebuilt from its arguments has no
     * callbacks until the setters are called again.
     */
    private var onPrimaryClick: ((ConfirmDialogFragment) -> Unit)? = null
    private var onSecondaryClick: ((ConfirmDialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before createContentView, which is why the secondary button can read
        // paramData.value there.
        presenter.setParam(
            arguments?.getParcelable(
                "KEY_PARAM"
            )
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.primaryButton.setOnClickListener { onPrimaryClick?.invoke(this) }

        // The color is picked once from the current value and is not updated if paramData changes
        // later; for example isDestructive true gives ViewIds.destructive, while false or null
        // params give ViewIds.neutral.
        binding.secondaryButton.apply {
            // Destructive actions use a dedicated color for the secondary button
            val color = viewModel.paramData.value
                ?.takeIf { it.isDestructive }?.let { ViewIds.destructive } ?: ViewIds.neutral
            strokeColor = ContextCompat.getColorStateList(context, color)
            setTextColor(ContextCompat.getColor(context, color))
            setOnClickListener { onSecondaryClick?.invoke(this@ConfirmDialogFragment) }
        }

        return binding.root
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.paramData) { param ->
            applyGravity(param)
        }
    }

    private fun applyGravity(param: ConfirmParams?) {
        // Null params leave the layout's own gravity in place.
        if (param != null) {
            binding.infoText.gravity = param.gravity
        }
    }

    override fun createPresenter() = ConfirmPresenter(this)

    fun setPrimaryClickListener(listener: ((ConfirmDialogFragment) -> Unit)?) {
        onPrimaryClick = listener
    }

    fun setSecondaryClickListener(listener: ((ConfirmDialogFragment) -> Unit)?) {
        onSecondaryClick = listener
    }
}
