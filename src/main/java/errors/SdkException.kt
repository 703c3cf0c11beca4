/*
 * Unchecked exception with a message and an optional cause, which defaults to null.
 */
package errors

public class SdkException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
