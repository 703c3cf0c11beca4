/*
 * Supplies an EnrollService through the Provider interface, returning whatever
 * NetworkServiceFactory.create() gives on each get() call.
 */
package app.navigation4

import app.module.registry.Provider
import app.service.EnrollService
import app.service.NetworkServiceFactory

/**
 * EnrollServiceFactory creates EnrollService
 */

class EnrollServiceFactory : Provider<EnrollService> {

    override fun get(): EnrollService {
        val retrofit = NetworkServiceFactory.create()
        return retrofit
    }

}
