/*
 * Declares a host that supplies an Application and can be released.
 */
package app.host

import android.app.Application

interface ActivityHost {
    val application: Application

    fun release()
}
