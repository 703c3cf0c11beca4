package app.host

import android.content.Context
import androidx.fragment.app.v_2
import contract.ResultContract
import result.ResultCallback
import result.ResultLauncher

interface FragmentHost {
    /**
     * May be null, so callers must cope with no context.
     */
    val context: Context?

    val supportFragmentManager2: v_2

    fun shouldShowRequestPermissionRationale(permission: String): Boolean

    /**
     * The returned launcher takes input I; output O goes to the callback.
     */
    fun <I, O> registerForResult(contract: ResultContract<I, O>, callback: ResultCallback<O>): ResultLauncher<I>
}
