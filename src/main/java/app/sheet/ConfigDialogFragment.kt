/*
 * Shows a full-screen dialog whose body fragment, toolbar visibility, title, style and scroll
 * flags all come from a SheetConfig passed to setConfig. The config must be set before the view is
 * created, because onCreateView adds the content fragment and configures the toolbar from it. With
 * no config the dialog shows an empty container and a hidden toolbar. The toolbar's back icon
 * dismisses the dialog.
 */
package app.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.AppBarContentBinding
import app.resources2.DrawableIds
import app.res2.LayoutIds
import com.prirevel.app.core.architecture.ViewIds as ResourceIds
import app.resources2.StyleIds
import app.ui.widget.ToolbarIconAction
import com.google.android.material.appbar.AppBarLayout

class ConfigDialogFragment : DialogFragment() {

    lateinit var binding: AppBarContentBinding
    private var config: SheetConfig? = null
    private var cancelCallback: (() -> Unit)? = null

    fun setConfig(config: SheetConfig?) {
        this.config = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleIds.sheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.sheetLayout,
            container,
            false,
        )
        // commitNow adds the child fragment synchronously while the view is being built; with no
        // config nothing is added.
        showContentFragment()
        setupToolbar()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretching the window to match the parent in both directions makes the dialog fill the
        // screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        config?.onShown()
    }

    private fun showContentFragment() {
        val targetFragment = config?.createFragment() ?: return
        childFragmentManager
            .beginTransaction()
            .add(ResourceIds.contentContainer, targetFragment)
            .commitNow()
    }

    private fun setupToolbar() {
        applyToolbarElevation()
        binding.appBarLayout.visibility =
            if (config?.shouldShowToolbar() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.toolbar.setLeftIcons(
            listOf(
                ToolbarIconAction(
                    icon = DrawableIds.back,
                    onClick = { dismiss() },
                ),
            ),
        )
        binding.toolbar.title = config?.getAppName()
        config?.createStyle()?.let { binding.toolbar.setStyle(it) }
    }

    private fun applyToolbarElevation() {
        // The cast requires the toolbar to sit directly in an AppBarLayout; a configured value
        // replaces the scroll flags, and without a config the existing flags stay.
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        config?.getElevation()?.let { flags ->
            params.scrollFlags = flags
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }
}
