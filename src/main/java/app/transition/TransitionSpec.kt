/*
 * Sealed base, so its subclasses must share this package and module.
 */
package app.transition

sealed class TransitionSpec
