/*
 * Holds the shared container each subclass uses to reach other controllers.
 */
package controllers

abstract class ControllerBase(
    controllerContainer: ControllerContainer
) {
    val container: ControllerContainer = controllerContainer
}
