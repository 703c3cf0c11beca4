package web

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

/**
 * State of the in-app web page (MainWebActivity): the address to load, the title the page reports
 * and the photo the camera is writing for the page's file chooser.
 */
class WebModel : BaseViewModel() {
    val pageUrl = RefreshableLiveData("")
    val pageTitle = RefreshableLiveData<String?>(null)
    val photoUri = MutableLiveData<Uri>()
}
