package grid

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dyte.io.uikit.molecules.DyteVideoPeer

/**
 * The meeting grid's tiles: one DyteVideoPeer a participant, the rows sharing the grid's height.
 */
class PeersAdapter : ListAdapter<GridTile, PeersAdapter.PeerViewHolder>(TileDiff) {

    class PeerViewHolder(val peer: DyteVideoPeer) : RecyclerView.ViewHolder(peer)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeerViewHolder {
        val peer = DyteVideoPeer(parent.context)
        val rows = maxOf(1, (itemCount + 1) / 2)
        peer.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (parent.height > 0) parent.height / rows else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PeerViewHolder(peer)
    }

    override fun onBindViewHolder(holder: PeerViewHolder, position: Int) {
        holder.peer.bindParticipant(getItem(position).participant)
    }

    private object TileDiff : DiffUtil.ItemCallback<GridTile>() {
        override fun areItemsTheSame(oldItem: GridTile, newItem: GridTile) =
            oldItem.participant.id == newItem.participant.id

        // The same participant on the same span keeps its tile; the tile follows its media itself.
        override fun areContentsTheSame(oldItem: GridTile, newItem: GridTile) = oldItem == newItem
    }
}
