/*
 * Holds a loadingFinish flag that starts false and is set to true once the password change
 * completes.
 */
package app.forgot.compose

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class SetPasswordViewModel : BaseViewModel() {
    private val loadingFinish = RefreshableLiveData(false)
    fun getLoadingFinish(): RefreshableLiveData<Boolean> = loadingFinish
}
