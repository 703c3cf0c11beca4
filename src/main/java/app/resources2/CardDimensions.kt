package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Dimensions of the assignment cards: their elevation and the gaps around the divider. */
object CardDimensions {
    val elevation: Dp = 2.dp
    val iconSlotWidth: Dp get() = app.resources2.iconSlotWidth
    val sheetHeaderHeight: Dp get() = getSheetHeaderHeight()
}
