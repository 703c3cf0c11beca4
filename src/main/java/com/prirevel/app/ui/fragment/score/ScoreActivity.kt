/*
 * An activity that shows the score dashboard. It sets its toolbar title from a string resource,
 * inflates a generic fragment container and places a DashboardFragment inside it. Callers start it
 * with the intent from newIntent.
 */
package com.prirevel.app.ui.fragment.score

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.score.DashboardFragment
import app.databinding2.FragmentContainerBinding
import app.res2.LayoutIds
import app.resources2.StringIds
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class ScoreActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ScoreActivity::class.java)
    }

    override fun initViews() {
        setToolbarTitle(getString(StringIds.score_title))

        val rootBinding = inflateBinding(LayoutIds.general_fragment_container) as FragmentContainerBinding
        val fragment = DashboardFragment()

        // replace() swaps out whatever the container holds. The fragment is tagged with its simple
        // class name so it can be found later by tag.
        supportFragmentManager.beginTransaction()
            .replace(rootBinding.fragmentContainer.id, fragment, DashboardFragment::class.java.simpleName)
            .commit()
    }

    override fun createPresenter(): CoreViewModelFactory {
        return CoreViewModelFactory(this)
    }
}
