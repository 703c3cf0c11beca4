/*
 * Lays out a back icon button followed by the title in the theme's h6 style, centred vertically in
 * one Row. The caller supplies the click handler and the text.
 */
package app.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.prirevel.app.R

/** A screen's top bar: a back button and the title. */
@Composable
fun Toolbar(onClickBack: () -> Unit, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClickBack) {
            // The description "back" is what accessibility services read for this icon-only
            // button.
            Icon(painter = painterResource(R.drawable.back), contentDescription = "back")
        }
        Text(text = text, style = MaterialTheme.typography.h6)
    }
}
