/*
 * Pairs a string identifier with a display label, compared by value.
 */
package app.model2

data class IdLabel(val id: String, val label: String)
