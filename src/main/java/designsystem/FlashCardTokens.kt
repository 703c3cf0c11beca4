package designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds

/** Padding sets of the flashcard faces. */
object AppPaddings {
    val cardContent: PaddingValues = PaddingValues(16.dp)
}

/** Drawables the flashcard widgets show. */
object DesignDrawables {
    val imagePlaceholder: Int get() = DrawableIds.imagePlaceholder
}

/** Margin between a card's content and its edges. */
val contentMargin: Dp = 16.dp

/** Space kept at both ends of the thumbs row. */
val edgeSpacing: Dp = 24.dp

/** Gap between a card's image and its text. */
val imageTextGap: Dp = 8.dp
