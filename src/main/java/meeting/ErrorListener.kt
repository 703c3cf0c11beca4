/*
 * Three error severities, each reported as a plain message string. All three methods must be
 * implemented.
 */
package meeting

interface ErrorListener {
    fun onWarning(errorMessage: String)
    fun onRecoverableError(errorMessage: String)
    fun onFatalError(errorMessage: String)
}
