/*
 * Shows announcement rows of a mixed DetailItem list in a RecyclerView, rendering each one with
 * Compose inside a data-bound layout. createViewHolder inflates the binding, and bindViewHolder
 * casts the row and passes it to the holder. The holder writes the item both to the binding and to
 * two Compose state fields. The composition, set once in the holder's init, reads those fields and
 * recomposes Screen. Screen's like, comment and share clicks go straight to the three constructor
 * callbacks, while the expanded flag lives in the holder and resets whenever a different
 * announcement id is bound.
 */
package app.detail.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import db.AnnouncementLikeCommentScreen
import app.detail.model.DetailAnnouncementItem
import app.detail.model.DetailItem
import app.resources2.FontIds
import app.resources2.StringIds
import app.resources2.bluePrimary
import app.resources2.chipSpacingMedium
import app.resources2.coreAppTheme
import app.resources2.darkPrimary
import app.resources2.darkSecondary
import app.resources2.greyPrimary
import app.ui.binding.ItemAnnouncementBinding
import app.ui.widget.ReadMoreText
import app.ui.widget.SpacerVertical

/**
 * onLikeClicked receives the announcement id, onCommentClicked receives the id plus the localized
 * type label, and onShareClicked receives the announcement content text.
 */
class AnnouncementAdapterDelegate(
    val onLikeClicked: ((id: Int) -> Unit),
    val onCommentClicked: ((id: Int, comment: String) -> Unit),
    val onShareClicked: ((comment: String) -> Unit)
) : AdapterDelegate<DetailItem, AnnouncementAdapterDelegate.ViewHolder> {

    /**
     * Picks rows purely by runtime type, and the unchecked cast in bindViewHolder depends on this
     * returning true for the same position.
     */
    override fun isForViewType(items: List<DetailItem>, position: Int): Boolean {
        return items[position] is DetailAnnouncementItem
    }

    override fun bindViewHolder(
        items: List<DetailItem>,
        position: Int,
        holder: ViewHolder
    ) {
        val itemModel = items[position] as DetailAnnouncementItem
        holder.bind(itemModel)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Declared inner so the composition set in init can reach the delegate's three callbacks.
     */
    inner class ViewHolder(private val binding: ItemAnnouncementBinding) : RecyclerView.ViewHolder(binding.root) {

        // Compose state
        private var itemModel by mutableStateOf<DetailAnnouncementItem?>(null)
        /**
         * Both fields are snapshot state, so assigning them in bind recomposes the content
         * registered in init without calling setContent again.
         */
        private var expanded by mutableStateOf(false)

        init {
            // The composition survives detach and reattach while the view sits in the RecyclerView
            // pool and is disposed only when the view leaves it, so one setContent per holder is
            // enough.
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            binding.composeView.setContent {
                // itemModel is null until the first bind, so a fresh holder composes nothing.
                itemModel?.let { item ->
                    coreAppTheme {
                        Screen(
                            item = item,
                            expanded = expanded,
                            onExpandChange = { expanded = it },
                            onLikeClick = onLikeClicked,
                            onCommentClick = onCommentClicked,
                            onShareClick = onShareClicked,
                        )
                    }
                }
            }
        }

        /**
         * The id check must read the old itemModel, so the assignment comes last. On the first
         * bind the old id is null, so expanded is cleared. Rebinding id 5 with a new like count
         * keeps a row expanded, while rebinding to id 8 collapses it.
         */
        fun bind(itemModel: DetailAnnouncementItem) {
            //keep data binding
            binding.item = itemModel
            //update compose state
            if (itemModel.announcementId != this.itemModel?.announcementId) {
                expanded = false
            }
            this.itemModel = itemModel
        }
    }
}

/**
 * Stateless: expansion arrives as a parameter and each toggle is sent back through onExpandChange
 * for the holder to store.
 */
@Composable
private fun Screen(
    item: DetailAnnouncementItem,
    expanded: Boolean = false,
    onExpandChange: (Boolean) -> Unit = {},
    onLikeClick: (Int) -> Unit = {},
    onCommentClick: (Int, String) -> Unit = { _, _ -> },
    onShareClick: (String) -> Unit = {},
) {
    val type = item.type
    val title = item.announcementTitle
    val content = item.announcementContent
    // Any type other than the two known strings, including null, falls back to the default label.
    val typeText = when (type) {
        "announcement" -> stringResource(StringIds.announcementLabel)
        "discussion" -> stringResource(StringIds.discussionLabel)
        else -> stringResource(StringIds.defaultLabel)
    }
    Column(modifier = Modifier) {
        // The title line is left out entirely when the title is null or empty.
        if (!title.isNullOrEmpty())
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = MaterialTheme.colors.darkSecondary,
                fontFamily = FontFamily(Font(FontIds.titleFont)),
                textAlign = TextAlign.Start,
            )
        // Full-width pill label that is blue only for "announcement" and dark for every other
        // type, including "discussion".
        Text(
            text = typeText,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(if (type == "announcement") MaterialTheme.colors.bluePrimary else MaterialTheme.colors.darkPrimary)
                .padding(vertical = 3.dp),
            color = MaterialTheme.colors.greyPrimary,
            textAlign = TextAlign.Center,
        )
        SpacerVertical(height = chipSpacingMedium)
        // Content is cut to 7 lines, and each read-more click asks for the negation of the current
        // expanded value.
        ReadMoreText(
            text = content,
            expanded = expanded,
            onClickReadMore = { onExpandChange.invoke(!expanded) },
            maxLines = 7,
            color = MaterialTheme.colors.darkSecondary,
            // surface colour with the elevation overlay applied, if any
            backgroundColor = LocalElevationOverlay.current?.apply(MaterialTheme.colors.surface, 1.dp)
                ?: MaterialTheme.colors.surface,
        )
        SpacerVertical(height = chipSpacingMedium)
        // The comment callback gets the localized label rather than the raw type, and the share
        // callback gets the full content, not the id.
        AnnouncementLikeCommentScreen(
            item = item.itemDiscussionLikeCommentModel,
            onLike = { onLikeClick(item.announcementId) },
            onComment = {
                onCommentClick(
                    item.announcementId,
                    typeText
                )
            },
            onShare = {
                onShareClick(
                    item.announcementContent
                )
            }
        )
    }
}
