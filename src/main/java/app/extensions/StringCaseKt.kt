/*
 * Lowercases text with the default locale, then capitalizes the first letter of each
 * space-separated word.
 */
package app.extensions

import java.util.Locale

fun String.toTitleCase(): String {
    val src = this.lowercase(Locale.getDefault())
    // Runs of spaces give empty words, which are kept as they are; trim then drops the outer
    // spaces.
    return src.split(" ").joinToString(" ") { StringBuilder().also { sb ->
        it.firstOrNull()?.let { first ->
            if (first.isLowerCase()) {
                sb.append(first.titlecase(Locale.getDefault())).append(it.substring(1))
            } else {
                sb.append(it)
            }
        }
    } }.trim()
}
