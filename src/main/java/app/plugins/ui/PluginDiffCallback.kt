/*
 * Tells the plugin list's ListAdapter that two plugins are the same row when their ids match, and
 * unchanged when isAttached matches.
 */
package app.plugins.ui

import androidx.recyclerview.widget.DiffUtil
import dyte.room.WebPlugin

/**
 * Diff callback for plugins
 */
internal class PluginDiffCallback : DiffUtil.ItemCallback<WebPlugin>() {
    override fun areContentsTheSame(oldItem: WebPlugin, newItem: WebPlugin): Boolean = oldItem.isAttached == newItem.isAttached
    override fun areItemsTheSame(oldItem: WebPlugin, newItem: WebPlugin): Boolean = oldItem.id == newItem.id
}
