/*
 * Shows the online class list by placing OnlineClassFragment inside a plain frame container, with
 * the back button enabled. The fragment also receives the parameter this activity got in its
 * launch intent. Callers build that intent with createIntent, which stores the parameter through
 * putIntentParam. The param property reads it back when initViews builds the fragment.
 */
package com.prirevel.app.ui.online_class.subject_list

import android.content.Context
import android.content.Intent
import app.databinding2.FrameContainerBinding
import app.res2.LayoutIds
import app.util2.activityParamProvider
import app.util2.putIntentParam
import com.prirevel.app.core.architecture.CoreActivity
import onlineclass.OnlineClassActivityParam
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class OnlineClassActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {
    companion object Launcher {
        fun createIntent(context: Context, param: OnlineClassActivityParam): Intent =
            Intent(context, OnlineClassActivity::class.java).apply {
                putIntentParam(param)
            }
    }

    override fun initViews() {
        with(inflateBinding<FrameContainerBinding>(LayoutIds.FRAME_CONTAINER)) {
            val fragment = OnlineClassFragment.newInstance(
                OnlineClassFragment.FragmentParam(
                    showBackButton = true,
                    activityParam = param
                )
            )
            // replace swaps out any fragment already in the frame instead of stacking another one
            // on top.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    frameLayout.id,
                    fragment,
                )
                .commit()
        }

    }

    override fun createPresenter(): CoreViewModelFactory {
        return CoreViewModelFactory(this)
    }

    /**
     * Read from the launch intent through activityParamProvider, the counterpart of putIntentParam
     * in createIntent.
     */
    val param: OnlineClassActivityParam by activityParamProvider()
}
