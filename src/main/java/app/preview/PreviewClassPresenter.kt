/*
 * Presents a class preview screen and starts enrollment. After injection, the isPendingParentLink
 * flag in UserSharedPreference decides once which enroll use case handles every enrollClass call.
 * View models come from the owner's ViewModelStore under a caller-supplied id. A helper pulls the
 * last path segment out of a URL.
 */
package app.preview

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.online_class.preview_class.PreviewClassActivity
import com.prirevel.app.online_class.preview_class.PreviewClassData
import app.online_class.enroll.ChildSelectEnrollActions
import app.online_class.enroll.EnrollClassActions
import app.online_class.enroll.PreviewClassActions
import injection.DependencyContainer
import app.preference.UserSharedPreference
import javax.inject.Inject

class PreviewClassPresenter(coreView: CoreView) :
    CorePresenter<PreviewClassViewModel>(coreView) {

    @Inject
  lateinit  var userRepository: UserSharedPreference

    @Inject
    lateinit var parentEnrollClassUseCase: ChildSelectEnrollActions
    @Inject
    lateinit var studentEnrollClassUseCase: EnrollClassActions


    /**
     * Chosen on first access and then fixed, so a later change to isPendingParentLink does not
     * switch flows. Touching it before injectDependencies throws, because selection reads
     * userRepository.
     */
    val enrollUseCase: PreviewClassActions by lazy {
        selectEnrollUseCase()
    }

    /**
     * Parents get the child-select flow; everyone else gets the student flow.
     */
    private fun selectEnrollUseCase(): PreviewClassActions =
        if (userRepository.isPendingParentLink)
            parentEnrollClassUseCase
        else
            studentEnrollClassUseCase


    override fun injectDependencies() {
        DependencyContainer.getPresenterInjector().injectPreviewClassPresenter(this)
    }


    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): PreviewClassViewModel {
        // ViewModelProvider returns the instance already stored under this id in the owner's
        // store, or creates one. The same id therefore yields the same view model across
        // configuration changes.
        return ViewModelProvider(viewModelStoreOwner).get(id, PreviewClassViewModel::class.java)
    }

    /**
     * For a URL whose path ends in /classes/42 this returns "42". A URL with no path segments
     * gives null.
     */
    fun extractLastPathSegment(url: String): String? {
        val uri = Uri.parse(url)
        return uri.lastPathSegment
    }

    fun enrollClass(param: PreviewClassData,activity: PreviewClassActivity){
        // The first call here triggers the lazy choice of use case.
        enrollUseCase.openEnrollFlow(param, activity)
    }


}
