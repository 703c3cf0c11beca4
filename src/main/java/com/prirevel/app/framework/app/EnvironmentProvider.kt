/*
 * Reports PROD when the current build flavor is production, and DEV for any other flavor.
 */
package com.prirevel.app.framework.app

import environment.AppEnvironment
import environment.Environment
import environment.EnvironmentSource

class EnvironmentProvider : EnvironmentSource {
    override fun environment(): Environment {
        return if (AppEnvironment.current().flavor().isProduction()) Environment.PROD else Environment.DEV
    }
}
