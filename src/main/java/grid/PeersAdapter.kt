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

    private var grid: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        grid = recyclerView
    }

    private fun rows(count: Int) = maxOf(1, (count + 1) / 2)

    // The height is set when the tile is bound, once the grid has one.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeerViewHolder {
        val peer = DyteVideoPeer(parent.context)
        peer.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PeerViewHolder(peer)
    }

    override fun onBindViewHolder(holder: PeerViewHolder, position: Int) {
        grid?.height?.takeIf { it > 0 }?.let { holder.peer.layoutParams.height = it / rows(itemCount) }
        holder.peer.bindParticipant(getItem(position).participant)
    }

    // A tile kept from the last list has the height of its rows: when their number changes, all are bound again.
    override fun onCurrentListChanged(previousList: List<GridTile>, currentList: List<GridTile>) {
        if (rows(previousList.size) != rows(currentList.size)) notifyItemRangeChanged(0, currentList.size)
    }

    private object TileDiff : DiffUtil.ItemCallback<GridTile>() {
        override fun areItemsTheSame(oldItem: GridTile, newItem: GridTile) =
            oldItem.participant.id == newItem.participant.id

        // The same participant on the same span keeps its tile; the tile follows its media itself.
        override fun areContentsTheSame(oldItem: GridTile, newItem: GridTile) = oldItem == newItem
    }
}
