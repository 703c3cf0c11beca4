package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space before a read-more / read-less link (ReadMoreText). */
val linkPadding: Dp = 4.dp

/** Space between the end of an expanded text and its read-less link. */
val linkSpacing: Dp = 4.dp
