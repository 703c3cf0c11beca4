/*
 * Two-state outcome, Success or Failure, returned by chat, participant and plugin actions.
 */
package dyte.room

sealed class ActionResult {
    object Success : ActionResult()
    object Failure : ActionResult()
}
