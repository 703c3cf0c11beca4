package app.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's use cases run their work on. */
class CoroutineDispatchers @Inject constructor() {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
