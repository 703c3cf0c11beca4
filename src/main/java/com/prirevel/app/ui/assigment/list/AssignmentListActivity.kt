/*
 * Shows the student's assignments in a Compose list backed by the view model's items and total.
 * When the last card is composed while more remain, the presenter is asked for the next page.
 * Tapping a card opens its URL in whichever app handles it.
 */
package com.prirevel.app.ui.assigment.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assignment2.AssignmentCard
import app.resources2.coreAppTheme
import app.util2.setContentViewWithCompose
import assignment.AssignmentListPresenter
import assignment.AssignmentListViewModel
import com.prirevel.app.core.architecture.CoreActivity

/**
 * The student's assignments, one card each; reaching the last card loads the next page while
 * fewer than the total are shown. A card opens its link.
 */
class AssignmentListActivity : CoreActivity<AssignmentListPresenter, AssignmentListViewModel>() {
    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AssignmentListActivity::class.java)
    }

    /**
     * The base activity uses this to create the presenter that loadNextPage is called on.
     */
    override fun createPresenter() = AssignmentListPresenter(this)

    override fun initViews() {
        setContentViewWithCompose {
            coreAppTheme {
                LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
                    itemsIndexed(viewModel.items) { index, item ->
                        if (index == viewModel.items.lastIndex && viewModel.items.size < viewModel.total) {
                            // Keyed on the index, the effect runs when that last card enters
                            // composition, and not on every recomposition of it.
                            LaunchedEffect(index) { presenter.loadNextPage() }
                        }
                        // ACTION_VIEW hands the URL to the system to choose an app.
                        AssignmentCard(item, onCardClick = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) })
                    }
                }
            }
        }
    }
}
