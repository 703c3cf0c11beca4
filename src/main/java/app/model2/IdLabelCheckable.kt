/*
 * Wraps an IdLabel with its checked state, and equality covers both.
 */
package app.model2

data class IdLabelCheckable(val idLabel: IdLabel, val isChecked: Boolean)
