/*
 * A lifecycle-scoped view model that PreviewClassPresenter fetches by id; it holds only a private
 * title.
 */
package app.preview

import com.prirevel.app.core.architecture.BaseViewModel

class PreviewClassViewModel : BaseViewModel() {

    private var title:String = ""

}
