package app.time

/** Parse a [String] and extract [PlainDateTime]. */
fun String.toPlainDateTime(): PlainDateTime = PlainDateTime.parse(this)
