package app.time

/** Exception thrown when a string does not represent a valid datetime */
class InvalidDateTimeException(cause: Throwable) : IllegalArgumentException(cause)
