package channels

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot stream of notices that every collector receives (each question page keeps those of its
 * own question), buffered so a sender never waits.
 */
typealias Channel<T> = MutableSharedFlow<T>

fun <T> createChannel(): Channel<T> = MutableSharedFlow(extraBufferCapacity = 64)
