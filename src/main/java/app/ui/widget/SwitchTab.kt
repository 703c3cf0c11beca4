/*
 * Renders a pill-shaped segmented switch: a tab row with one tab per string, and a raised rounded
 * highlight behind the selected tab. The caller owns the selection. It passes selectedIndex in,
 * receives the tapped index through onTabSelected, and must pass that index back before the
 * highlight moves. Each label's colour animates as the selection changes.
 */
package app.ui.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.resources2.PrirevelColor
import app.resources2.AppSizes

@Composable
fun SwitchTab(
    selectedIndex: Int,
    items: List<String>,
    modifier: Modifier = Modifier,
    onTabSelected: (selectedIndex: Int) -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        // The Int argument to RoundedCornerShape is a percentage, so 100 gives fully rounded ends
        // at any height. The divider slot is empty so that no line is drawn under the row.
        TabRow(
            selectedTabIndex = selectedIndex,
            containerColor = PrirevelColor.neutralGrey4,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(100)),
            indicator = { tabPositions ->
                // Only draw the pill when the selected index has a matching tab
                if (selectedIndex < tabPositions.size) {
                    // tabIndicatorOffset positions and sizes this box to the selected tab's offset
                    // and width, and animates them when selectedIndex changes. The pill is centred
                    // inside it.
                    Box(
                        Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The pill takes 95% of the tab's width and 80% of its height. Its zIndex
                        // of 0 sits below the tabs' zIndex of 1, so the labels are drawn on top of
                        // it.
                        Box(
                            Modifier
                                .fillMaxWidth(0.95f)
                                .fillMaxHeight(0.8f)
                                .height(12.dp)
                                .zIndex(0f)
                                .shadow(4.dp, RoundedCornerShape(100))
                                .clip(RoundedCornerShape(100))
                                .background(color = PrirevelColor.lightPrimary)
                        )
                    }
                }
            },
            divider = {}
        ) {
            // Tapping a tab only reports its index. Nothing changes on screen until the caller
            // updates selectedIndex.
            items.forEachIndexed { index, tab ->
                Tab(
                    modifier = Modifier.zIndex(1f),
                    selected = index == selectedIndex,
                    onClick = { onTabSelected(index) }
                ) {
                    Box(Modifier.padding(AppSizes.size12)) {
                        // Each tab keeps its own animation state, so the old label fades to the
                        // unselected colour while the new one fades to the selected colour.
                        val textColor by animateColorAsState(
                            targetValue = if (index == selectedIndex) {
                                PrirevelColor.greenSecondary
                            } else {
                                PrirevelColor.neutralGrey1
                            },
                            label = "textcolor"
                        )

                        Text(
                            text = tab,
                            color = textColor,
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
