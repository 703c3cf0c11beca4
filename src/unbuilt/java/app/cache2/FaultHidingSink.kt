/*
 * Wraps a delegate Z_2 so that IOExceptions from close, flush and z1 are caught and passed to
 * onException instead of reaching the caller. Any caught failure sets hasErrors, and nothing
 * resets it afterwards.
 */
package app.cache2

import java.io.IOException
import on.Z_2
import on.n_2
import on.e_2

class FaultHidingSink(
    delegate: Z_2,
    private val onException: (IOException) -> Unit
) : n_2(delegate) {

    private var hasErrors: Boolean = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            // Only z1 checks hasErrors. Close and flush still call the delegate after a failure.
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun z1(source: e_2, byteCount: Long) {
        // After a failure, further writes are discarded.
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.z1(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
