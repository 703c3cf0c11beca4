/*
 * Draws a faded decorative image behind a scrolling list of goal rows read from the view model.
 * Each row forwards its click to onItemClick, which does nothing unless the caller supplies a
 * handler. The list is built by populateList inside the LazyColumn scope.
 */
package app.goal.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.goal.GoalListItem
import app.goal.GoalListItemWidget
import app.resources2.AppSizes
import app.resources2.DrawableIds

@Composable
fun GoalListScreen(
    viewModel: GoalListViewModel,
    onItemClick: (GoalListItem) -> Unit = ::ignoreItem,
) {

    // Center alignment applies only to children without their own align, so the image is placed by
    // TopEnd instead.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Faded decorative image drawn behind the list
        Image(
            painter = painterResource(DrawableIds.goalListBackground),
            contentDescription = null,
            modifier = Modifier
                .size(188.dp)
                .alpha(0.3f)
                .offset(x = 120.dp)
                .align(Alignment.TopEnd),
        )

        // Declared after the image, so the list draws on top of it.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(AppSizes.size16),
            contentPadding = PaddingValues(AppSizes.size16),
            modifier = Modifier.fillMaxSize()

        ){
            populateList(viewModel,onItemClick)
        }

    }

}


private fun LazyListScope.populateList(
    viewModel: GoalListViewModel,
    onItemClick: (GoalListItem) -> Unit = ::ignoreItem,
) {
    val dataList = viewModel.goals
    // No key is given, so rows are identified by position in the list.
    items(dataList) { item ->
        GoalListItemWidget(item = item, onItemClicked = { onItemClick(item) })
    }
}

/**
 * This is a no-op default, so the screen can be shown without any click handling.
 */
private fun ignoreItem(ignore:GoalListItem) {}
