/*
 * Holds title and subtitle as RefreshableLiveData, each starting as an empty string, and exposes
 * them through getter-only properties.
 */
package app.splash

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class SplashViewModel : BaseViewModel() {
    private val titleState = RefreshableLiveData("")
    private val subtitleState = RefreshableLiveData("")

    val title: RefreshableLiveData<String>
        get() = titleState

    val subtitle: RefreshableLiveData<String>
        get() = subtitleState

}
