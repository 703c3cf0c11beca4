/*
 * Binds WebPlugin items into list rows showing the name, an icon loaded from the plugin's picture
 * and an activate toggle icon. Toggle taps go to the owner's callback, and the adapter itself
 * changes no plugin state.
 */
package app.plugins.ui

import coil.request.ImageRequest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirevel.app.R
import dyte.room.WebPlugin
import coil.Coil

/**
 * Plugin RecyclerViewAdapter
 */
class PluginListAdapter(
    private val onActivatePluginClick: (WebPlugin) -> Unit
) : ListAdapter<WebPlugin, PluginListAdapter.PluginViewHolder>(PluginDiffCallback()) {

    override fun onBindViewHolder(holder: PluginViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each row gets the same click callback. The row is inflated without being attached because
     * RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.plugin_item, parent, false)
        return PluginViewHolder(view, onActivatePluginClick)
    }

    inner class PluginViewHolder(
        itemView: View,
        private val onActivatePluginClick: (WebPlugin) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.plugin_text_view_name)
        private val iconView: ImageView = itemView.findViewById(R.id.plugin_image_view_icon)
        private val activateView: ImageView = itemView.findViewById(R.id.plugin_image_view_activate)

        fun bind(plugin: WebPlugin) {
            nameView.text = plugin.name
            val imageView = iconView
            val picture = plugin.picture
            // Loads the picture into the icon asynchronously, so the image appears after bind
            // returns.
            Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(picture).target(imageView).build())
            val activateButton = activateView
            // The listener is replaced on every bind, so a recycled row reports the plugin now
            // bound to it, not an earlier one.
            activateButton.setOnClickListener { onActivatePluginClick(plugin) }
            // isAttached is the only field PluginDiffCallback compares, so a change to it rebinds
            // the row and swaps this icon.
            if (plugin.isAttached) {
                activateButton.setImageResource(R.drawable.ic_plugin_activated)
            } else {
                activateButton.setImageResource(R.drawable.ic_plugin_deactivated)
            }
        }
    }
}
