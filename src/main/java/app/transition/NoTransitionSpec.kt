/*
 * A single shared TransitionSpec case that carries no settings.
 */
package app.transition

object NoTransitionSpec : TransitionSpec()
