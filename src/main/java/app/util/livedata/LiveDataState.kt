package app.util.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import app.util2.RefreshableLiveData

/** Observes the live data as Compose state, starting from its current value. */
@Composable
fun <T> RefreshableLiveData<T>.observe(): State<T> = observeAsState(value)
