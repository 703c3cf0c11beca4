/*
 * Provides a standalone screen for MenuFragment. initViews inflates a frame container and commits
 * a new MenuFragment into it. Before that, it sets the fragment's loading flag and a single
 * toolbar action that closes this activity.
 */
package com.prirevel.app.ui.menu

import android.content.Context
import android.content.Intent
import androidx.fragment.app.commit
import com.prirevel.app.core.architecture.CoreActivity
import app.databinding2.FrameContainerBinding
import app.res2.LayoutIds
import app.resources2.DrawableIds
import app.design.appColors
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory
import app.ui.widget.ToolbarIconAction

class MenuFragmentActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {

    lateinit var binding: FrameContainerBinding

    override fun initViews() {
        // This must come before initFragment, because replace uses binding.frameLayout.id.
        binding = inflateBinding(LayoutIds.FRAME_CONTAINER)

        initFragment()
    }

    private fun initFragment() {
        supportFragmentManager.commit {
            MenuFragment().apply {
                loading2 = true
                // The tint is passed as a lambda, so the colour is read when the icon is drawn;
                // tapping the icon finishes this activity.
                items2 = listOf(ToolbarIconAction(DrawableIds.TOOLBAR_ICON, { appColors.iconTint }) { finish() })
            }.also { replace(binding.frameLayout.id, it) }
        }
    }

    override fun createPresenter(): CoreViewModelFactory {
        return CoreViewModelFactory(this)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MenuFragmentActivity::class.java)
        }
    }
}
