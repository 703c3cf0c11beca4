// Stand-in for the camera where the device has none (as under Robolectric): a field takes the
// text that a QR code in front of the camera would hold, and "Scan" hands it to the scanner's
// callback as a decoded frame would.
package app.barcode.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CameraStandIn(modifier: Modifier, onGotText: (String) -> Unit) {
    var text by remember { mutableStateOf("") }
    Column(
        modifier = modifier.background(Color.DarkGray).padding(48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextField(value = text, onValueChange = { text = it }, label = { Text("QR code text") })
        Button(onClick = { onGotText(text) }) { Text("Scan") }
    }
}
