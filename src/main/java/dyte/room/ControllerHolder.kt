/*
 * Wraps a controller container privately; only this module's code can construct one.
 */
package dyte.room

import controllers.ControllerContainer

class ControllerHolder internal constructor(private val controllerContainer: ControllerContainer)
