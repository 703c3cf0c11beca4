package app.time

import java.time.LocalDateTime

/** Extract [LocalDateTime] from [PlainDateTime]. */
fun PlainDateTime.toLocalDateTime(): LocalDateTime = value
