/*
 * Shows a full-height bottom sheet listing the plugins from the shared PluginManager, or a
 * no-plugins message when there are none. onViewCreated finds the views, builds the adapter, then
 * registers a listener that refreshes the list whenever a plugin is added or removed.
 * onDestroyView unregisters that listener. Tapping a row's toggle enables or disables that plugin
 * and closes the sheet.
 */
package app.plugins.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.DependencyContainer
import com.prirevel.app.R
import dyte.room.WebPlugin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import meeting.PluginListener
import plugins.PluginManager
import app.polls.SpacingItemDecoration as ItemSpacingDecoration

/**
 * Dialog that shows the available Plugins
 */
class PluginsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Resolved on first access from onViewCreated, not when the fragment is constructed.
     */
    private val pluginManagerLazy = lazy { DependencyContainer.pluginManager }
    private val pluginManager: PluginManager
        get() = pluginManagerLazy.value

    private lateinit var pluginsRecyclerView: RecyclerView
    private lateinit var pluginListAdapter: PluginListAdapter
    private lateinit var noPluginsTextView: TextView

    private val pluginListener = object : PluginListener {
        override fun onPluginAdded(plugin: WebPlugin) {
            super.onPluginAdded(plugin)
            updatePluginViews()
        }

        override fun onPluginRemoved(plugin: WebPlugin) {
            super.onPluginRemoved(plugin)
            updatePluginViews()
        }

        override fun onPluginUpdated(plugin: WebPlugin) {
        }

    }

    /**
     * Reads the manager's whole current list each time, not just the plugin passed to the
     * callback.
     */
    private fun updatePluginViews() {
        val plugins = pluginManager.allPlugins.value

        if (plugins.isNotEmpty()) {
            noPluginsTextView.visibility = View.GONE
            pluginsRecyclerView.visibility = View.VISIBLE
            // Copying gives ListAdapter a new list instance; resubmitting the same instance would
            // be ignored and no diff would run.
            pluginListAdapter.submitList(ArrayList(plugins))
        } else {
            // The adapter keeps its previous items here; they are only hidden.
            noPluginsTextView.visibility = View.VISIBLE
            pluginsRecyclerView.visibility = View.GONE
        }
    }

    private fun setupRecyclerView(view: View) {
        pluginsRecyclerView = view.findViewById(R.id.plugins_recycler_view)
        noPluginsTextView = view.findViewById(R.id.plugins_text_view_no_plugins)
        // Toggles by current state: an attached plugin is disabled and any other is enabled, then
        // the sheet is dismissed.
        pluginListAdapter = PluginListAdapter { pluginView ->
            val plugin = pluginView
            if (plugin.isAttached) {
                plugin.disable()
            } else {
                plugin.enable()
            }
            dismiss()
        }
        pluginsRecyclerView.adapter = pluginListAdapter
        pluginsRecyclerView.addItemDecoration(ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.plugin_spacing)))
    }

    private fun setupToolbar(view: View) {
        view.findViewById<TextView>(R.id.toolbar_title).text = "Plugins"
        view.findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BottomSheetDialogFragment's onCreateDialog returns a BottomSheetDialog, so this cast
        // holds for the dialog made below.
        val dialog = this.dialog
        (dialog as BottomSheetDialog).setDismissWithAnimation(true)
        setupToolbar(view)
        setupRecyclerView(view)
        // Must come after setupRecyclerView, because the listener calls updatePluginViews, which
        // reads the lateinit views and adapter.
        pluginManager.addPluginListener(pluginListener)
        // Fills the list once, since the listener only reports later changes.
        updatePluginViews()
    }

    override fun onDestroyView() {
        // Removed before the view is destroyed, so callbacks don't touch destroyed views.
        pluginManager.removePluginListener(pluginListener)
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Full screen
        val dialog = super.onCreateDialog(
            savedInstanceState)
        // The sheet container is looked up on show, once the dialog's views exist.
        dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_plugins, container, false)

    companion object {
        // Returns without any change if the sheet container isn't found.
        private fun expandBottomSheet(dialog: Dialog, di: DialogInterface?) {
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return

            // Get the behavior
            val behavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet)

            // Set expanded
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // With collapsing skipped and dragging turned off, the sheet stays fully expanded
            // while shown.
            behavior.setSkipCollapsed(true)
            behavior.setDraggable(false)

            // Make the sheet as tall as the screen
            val layoutParams = bottomSheet.layoutParams
            // This is the height of the whole display in pixels; on a 1080x2400 screen it is 2400,
            // so the sheet is set 2400 px tall.
            val windowHeight = Resources.getSystem().displayMetrics.heightPixels
            layoutParams.height = windowHeight
            bottomSheet.layoutParams = layoutParams
        }
    }
}
