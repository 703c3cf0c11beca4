/*
 * Declares what a host offers for fragment work: a context that may be null, a fragment manager,
 * permission-rationale checks and activity-result registration.
 */
package app.host

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager

interface FragmentHost {
    /**
     * The return type is nullable, so callers must handle a host that has no context.
     */
    fun getContext(): Context?

    fun getSupportFragmentManager2(): FragmentManager

    fun shouldShowRequestPermissionRationale(permission: String): Boolean

    fun <I, O> registerForResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
}
