/*
 * List helpers that copy non-null items and join items into a string. joinToString funnels into a
 * private joinTo that writes into a StringBuilder.
 */
package app.util

fun <T : Any> List<T?>.filterNotNull(): List<T> {
  // Capacity is sized to the whole list, so no regrowth is needed; the result is shorter when
  // nulls are dropped.
  val result = ArrayList<T>(size)
  for (index in 0 until size) {
    val element = get(index)
    if (element != null) {
      result.add(element)
    }
  }
  return result
}

public fun <T> List<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
  return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

private fun <T, A : Appendable> List<T>.joinTo(buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?): A {
  buffer.append(prefix)
  var count = 0
  for (index in 0 until size) {
    val element = get(index)
    // The separator is appended before the limit check, so it also precedes the truncation marker.
    // For example, listOf(1,2,3) with limit 2 gives "1, 2, ...".
    if (++count > 1) {
      buffer.append(separator)
    }
    if (limit >= 0 && count > limit) {
      break
    }
    buffer.appendElement(element, transform)
  }
  if (limit >= 0 && count > limit) {
    buffer.append(truncated)
  }
  buffer.append(postfix)
  return buffer
}

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
  when {
    transform != null -> append(transform(element))
    // A null element matches CharSequence? and is written through Appendable.append(null), which
    // appends "null".
    element is CharSequence? -> append(element)
    element is Char -> append(element)
    else -> append(element.toString())
  }
}
