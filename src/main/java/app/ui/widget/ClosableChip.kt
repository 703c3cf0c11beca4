/*
 * Shows a small rounded green chip with white label text followed by a close icon. A tap on the
 * chip body or on the icon calls onClose, so the whole chip works as a remove button.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.resources2.AppColors as AppColor
import app.resources2.chipLabel
import app.resources2.typography

@Composable
fun ClosableChip(
    modifier: Modifier = Modifier,
    label: String,
    onClose: () -> Unit
) {
    // Modifier order matters here. The clip comes before the background so the fill and the click
    // ripple both get rounded corners. The clickable comes before the padding so the padded edges
    // also respond to taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(AppColor.greenSecondary)
            .clickable(onClick = onClose)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4 dp end padding keeps the label text from touching the close icon.
        Text(
            text = label,
            modifier = Modifier.padding(end = 4.dp),
            color = AppColor.white,
            style = typography.chipLabel
        )

        // The icon has its own clickable with the same onClose. Taps on the icon are handled there
        // rather than by the row, so onClose runs once per tap wherever the chip is touched.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Remove",
            modifier = Modifier
                .size(12.dp)
                .clickable(onClick = onClose),
            tint = AppColor.white
        )
    }
}
