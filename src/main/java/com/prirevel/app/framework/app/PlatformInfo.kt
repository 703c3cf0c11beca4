/*
 * Supplies a fixed platform name and a fixed version string to platform consumers.
 */
package com.prirevel.app.framework.app

import platform.PlatformSource

class PlatformInfo : PlatformSource {
    override fun platform(): String {
        return "Android"
    }

    override fun getVersion(): String {
        return "1.56.1"
    }
}
