/*
 * Puts each TitleCard's title string into the state of a reusable Compose view, so recycled
 * holders redraw with the new text. createViewHolder builds one ContentView per holder.
 * bindViewHolder runs for positions that isForViewType matched and writes the title, which Content
 * reads during composition. Styling comes from the app theme, titleMedium typography and the
 * primary text colour.
 */
package app.quiz.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import adapter.delegate.AdapterDelegate
import app.home.cards.CardItem
import app.home.cards.TitleCard
import app.resources2.PrirevelColor
import app.resources2.chipSpacingXLarge
import app.resources2.coreAppTheme
import app.theme2.TypographyProvider
import app.ui.BaseComposeView

/**
 * Renders each TitleCard row as a single text line inside a Compose view.
 */
class QuizListTitleAdapter : AdapterDelegate<CardItem, QuizListTitleAdapter.TitleViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is TitleCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, viewHolder: TitleViewHolder) {
        // The cast assumes isForViewType matched this position. An item of another type throws
        // ClassCastException.
        val item = items[position] as TitleCard
        viewHolder.content.title = item.title
    }

    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(ContentView(parent.context))
    }

    /**
     * The holder is inner, so it keeps a reference to the adapter. ContentView is a nested class
     * and can be built without one.
     */
    inner class TitleViewHolder(val content: ContentView) : RecyclerView.ViewHolder(content)

    class ContentView(context: Context) : BaseComposeView(context) {
        /**
         * Starts as an empty string, so before the first bind the view composes a Text with no
         * characters instead of leaving it out.
         */
        private val titleState = mutableStateOf("")

        var title: String
            get() = titleState.value
            set(value) {
                // Writing the state rather than a plain field is what makes Content recompose with
                // the new title.
                titleState.value = value
            }
        @Composable
        override fun Content() {
            coreAppTheme {
                // Padding is set on start, top and end only, so the title has no space below it.
                Column(
                    modifier = Modifier.padding(start = chipSpacingXLarge, top = chipSpacingXLarge, end = chipSpacingXLarge),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = TypographyProvider.getPdsTypography().titleMedium,
                        color = PrirevelColor.textPrimary,
                    )
                }
            }
        }
    }
}
