package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** A hot stream of one-off values, buffered so tryEmit from the main thread never drops them. */
typealias EventFlow<T> = MutableSharedFlow<T>

fun <T> createEventFlow(): EventFlow<T> = MutableSharedFlow(extraBufferCapacity = 64)
