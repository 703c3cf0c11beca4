/*
 * Wraps one label string.
 */
package app.tutor

class TextLabel(val label: String)
