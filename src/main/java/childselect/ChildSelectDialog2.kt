/*
 * Draws the body of a child-selection dialog as a list of tappable cards, each with a checkbox, a
 * round avatar, a name and a subscription badge. screen turns each ChildSelectItem into a card. An
 * item is checked when its id is in selectedIds, and its isEnabled flag decides whether it can be
 * toggled. A toggle reports only the item id through onSelect, so the caller owns the selection
 * set and must recompose with an updated set before any checkmark changes. The two public
 * functions forward their arguments unchanged to private drawing functions.
 */
package childselect

import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.resources2.AppSizes
import app.theme2.appTypography
import app.ui.badge.PremiumBadge
import app.ui.badge.getPremiumBadgeColor
import app.ui.widget.CoreCheckbox
import app.ui.widget.CoreLoading
import coil3.compose.rememberAsyncImagePainter
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.ChildSelectItem

/**
 * With no arguments the item renders unchecked but clickable, named "User Name", with a "premium"
 * subscription and an empty avatar path.
 */
@Composable
fun childItem(
    name: String = "User Name",
    subscriptionType: String = "premium",
    enabled: Boolean = false,
    onToggle: (Boolean) -> Unit = {},
    selected: Boolean = true,
    avatar: String = "",
) = drawChildItem(name, subscriptionType, enabled, onToggle, selected, avatar)

// `enabled` is the checked state, `selected` decides whether the item can be toggled
@Composable
private fun drawChildItem(
    name: String = "User Name",
    subscriptionType: String = "premium",
    enabled: Boolean = false,
    onToggle: (Boolean) -> Unit = {},
    selected: Boolean = true,
    avatar: String = "",
) {
    // The container color also shows the toggle gate: items that cannot be toggled get a grey
    // background.
    val color = if (selected) PrirevelColor.lightPrimary else PrirevelColor.neutralGrey4
    // Tapping anywhere on the card reports the inverse of the current checked state, so an
    // unchecked card reports true. When selected is false the click is swallowed and onToggle is
    // never called.
    Card(
        onClick = { if (selected) onToggle(!enabled) },
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = color),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox reports its own new value instead of inverting enabled, but it applies
            // the same selected gate as the card click.
            CoreCheckbox(enabled, { flag -> if (selected) onToggle(flag) })
            // The avatar path is loaded asynchronously through Coil. The 2 dp ring takes its color
            // from the subscription type, so it matches the badge under the name.
            Image(
                painter = rememberAsyncImagePainter(avatar),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(PrirevelColor.lightPrimary)
                    .border(2.dp, getPremiumBadgeColor(subscriptionType), CircleShape),
            )
            Column {
                Text(text = name, fontWeight = FontWeight.Bold, style = appTypography.subtitle)
                PremiumBadge(subscriptionType, 9.sp)
            }
        }
    }
}

@Composable
fun screen(
    items: List<ChildSelectItem>,
    onSelect: (Int) -> Unit,
    selectedIds: Set<Int>,
    enabled: Boolean = false,
    onBack: () -> Unit,
    title: String,
    onDone: () -> Unit = {},
) = drawScreen(items, onSelect, selectedIds, enabled, onBack, title, onDone)

// `enabled` shows the loading indicator above the list
@Composable
private fun drawScreen(
    items: List<ChildSelectItem>,
    onSelect: (Int) -> Unit,
    selectedIds: Set<Int>,
    enabled: Boolean = false,
    onBack: () -> Unit,
    title: String,
    onDone: () -> Unit = {},
) {
    Surface(
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
    ) {
        // The column uses 80% of the available width and scrolls, so long lists stay reachable.
        // Because padding comes after verticalScroll, the padding scrolls along with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .verticalScroll(rememberScrollState())
                .padding(AppSizes.dialogPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column {
                // The header text comes from string resources, not from the title parameter, which
                // labels the primary button instead.
                Text(text = stringResource(StringIds.childSelectTitle), style = appTypography.title)
                Text(text = stringResource(StringIds.childSelectSubtitle), style = appTypography.body)
            }

            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The loading indicator appears above the list without replacing it, so items stay
                // interactive while it shows.
                if (enabled) {
                    CoreLoading(Modifier.fillMaxWidth())
                }

                for (item in items) {
                    // The checked state comes from set membership rather than from per-item state,
                    // so two items sharing an id would show and toggle together.
                    val isSelected = selectedIds.contains(item.id)
                    // The toggle lambda drops the Boolean and passes only item.id, leaving
                    // add-or-remove to the caller. item.isEnabled fills the selected slot that
                    // gates clicks.
                    childItem(
                        item.name,
                        item.subscriptionType,
                        isSelected,
                        { onSelect(item.id) },
                        item.isEnabled,
                        item.avatar,
                    )
                }
            }

            Column {
                // This button stays disabled until at least one id is selected, and clicking it
                // calls onBack.
                CoreButton(onClick = onBack, modifier = Modifier.fillMaxWidth(), enabled = !selectedIds.isEmpty()) {
                    Text(text = title)
                }

                // This button calls onDone and stays enabled whatever the selection holds.
                CoreOutlinedButton(onClick = onDone) { }
            }
        }
    }
}
