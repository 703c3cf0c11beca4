/*
 * Unchecked exception that can also be built straight from another throwable.
 */
package errors

public class SdkThrowableException(message: String, cause: Throwable? = null) : RuntimeException(message, cause) {
    /**
     * Copies the message, or an empty string when it is null. The cause is the throwable's own
     * cause, not the throwable itself.
     */
    constructor(t: Throwable) : this(t.message ?: "", t.cause)
}
