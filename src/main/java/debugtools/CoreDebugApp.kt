package debugtools

import javax.inject.Inject

/** Debug tooling that CoreApp starts last; this build carries none, so init() has nothing to start. */
class CoreDebugApp @Inject constructor() {
    fun init() = Unit
}
