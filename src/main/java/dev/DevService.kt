package dev

import javax.inject.Inject

/**
 * The developer entry behind a tap on the login screen's title. The tree holds no developer menu
 * for it to open, so start() has nothing to start.
 */
class DevService @Inject constructor() {
    fun start() {}
}
