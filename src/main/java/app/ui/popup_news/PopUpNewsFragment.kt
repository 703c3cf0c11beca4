/*
 * Dialog fragment that shows a Compose news popup and passes its presenter as the listener.
 * newInstance stores the arguments, which are read back when the presenter is created. A
 * DISMISS_FRAGMENT event closes the dialog.
 */
package app.ui.popup_news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.coreAppTheme
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import com.prirevel.app.core.architecture.BaseDialogFragment

class PopUpNewsFragment : BaseDialogFragment<PopUpNewsPresenter, PopUpNewsViewModel>() {

    /**
     * Provides the NewsPopUpArgs stored by newInstance, not a view model.
     */
    private val viewModelLazy = fragmentParamProvider<NewsPopUpArgs>()

    private val viewModelInstance: NewsPopUpArgs
        get() = viewModelLazy.value

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFragmentComposeView {
            coreAppTheme {
                showPopUpScreen(viewModel = viewModel, listener = presenter)
            }
        }
    }

    override fun handleEvent(eventKey: String){
        // The base class handles the event first; here any key other than DISMISS_FRAGMENT is
        // ignored.
        super.handleEvent(eventKey)
        when(eventKey){
            "DISMISS_FRAGMENT" -> dismiss()
        }
    }

    override fun createPresenter(): PopUpNewsPresenter {
        // Reads the stored arguments, so the fragment must be created through newInstance.
        return PopUpNewsPresenter(this, viewModelInstance)
    }


    companion object {

        /**
         * Use this instead of the bare constructor so the presenter can find its arguments.
         */
        fun newInstance(param: NewsPopUpArgs): PopUpNewsFragment {
            val instance = PopUpNewsFragment()
            instance.putFragmentParam(param)
            return instance
        }
    }
}
