/*
 * Lets Compose observe a RefreshableLiveData, seeding the State with its current value.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState

@Composable
fun <T> RefreshableLiveData<T>.observeAsState(): State<T> {
   return observeAsState(getValue())
}
