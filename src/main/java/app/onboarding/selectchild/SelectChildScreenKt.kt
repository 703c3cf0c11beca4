/*
 * Shows an onboarding step where the user either adds a child account with a button or types a
 * child's pin code, then continues. Screen reads children, pinCode and hasChildren from the view
 * model and passes the add, pin and continue actions to caller callbacks. ChildList draws one
 * ChildItem row per child. The continue card sits outside the scrolling column, so it stays below
 * the scrolled content.
 */
package app.onboarding.selectchild

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import onboarding2.OnboardingProgressWidget
import onboarding2.OnboardingContinueCard as onboardingContinueCard
import app.resources2.AppSizes
import app.resources2.AppColors
import app.resources2.DrawableIds
import app.theme2.appTypography
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton as AppButton
import children.ChildrenModel
import textfield.AppTextField

/**
 * Every parameter has a default: a new ProgressState, a new SelectChildViewModel and callbacks
 * that do nothing. Callers supply only the parts they need.
 */
@Composable
fun Screen(
    progressState: ProgressState = ProgressState(),
    viewModel: SelectChildViewModel = SelectChildViewModel(),
    onAddChild: () -> Unit = {},
    onContinue: () -> Unit = {},
    onPinSubmit: (String) -> Unit = { _ -> },
){
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SpacerVertical(AppSizes.size24)
        OnboardingProgressWidget(
            modifier = Modifier.padding(horizontal = AppSizes.size16),
            state = progressState.progress,
        )

        // weight(1f) gives this column the height left over after the progress widget and the
        // continue card. verticalScroll lets its content scroll inside that space, and
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .padding(horizontal = AppSizes.size16)
                .padding(bottom = AppSizes.bottomPadding)
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ){
            SpacerVertical(AppSizes.size12)
            // With no children, the title comes first, followed by an illustration and two centred
            // hint lines. Otherwise the child list comes first and the same title follows it. Both
            // branches end with the same button, divider and pin field.
            if(viewModel.children.isEmpty()){
                Text(
                    "Add child's account",
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    style = appTypography().title
                )
                SpacerVertical(AppSizes.size16)

                Image(
                    painter = painterResource(DrawableIds.addChildIllustration),
                    contentDescription = "Add child's account",
                    modifier = Modifier.size(80.dp).align(Alignment.CenterHorizontally)
                )
                SpacerVertical(AppSizes.size16)
                Text("No Child Added yet", modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textSecondary, textAlign = TextAlign.Center,
                    style = appTypography().subtitle)
                Text("Start by adding new child to see them", modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textSecondary, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center, style = appTypography().body)
            }else{
                ChildList(children = viewModel.children)
                SpacerVertical(AppSizes.size12)
                Text(
                    "Add child's account",
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    style = appTypography().title
                )
            }
            SpacerVertical(AppSizes.size16)
            // The button only forwards onAddChild. Adding the child and refreshing
            // viewModel.children happens outside this function.
            AppButton(
                onClick = onAddChild,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Add Child")
            }
            SpacerVertical(AppSizes.size12)

            // The two dividers have equal weight, so they share the row width left beside the "or"
            // label and keep the label centred.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                HorizontalDivider(modifier = Modifier.weight(1f), thickness = 1.dp)
                Text("or", modifier = Modifier.padding(horizontal = 8.dp), color = AppColors.textSecondary, fontWeight = FontWeight.Light, style = appTypography().body)
                HorizontalDivider(modifier = Modifier.weight(1f), thickness = 1.dp)
            }

            SpacerVertical(AppSizes.size12)

            // The field is controlled: it shows viewModel.pinCode, and every edit writes the new
            // text back to that property. onDone passes the current value to onPinSubmit exactly
            // as typed; this function does not check its length or its digits.
            AppTextField(
                value = viewModel.pinCode,
                onValueChange = { viewModel.pinCode = it },
                label = "Child's pin code",
                placeholder = "Enter 6 digit pin code",
                modifier = Modifier.fillMaxWidth(),
                buttonText = "Add Child",
                onDone = {
                    onPinSubmit(viewModel.pinCode)
                }
            )
        }

        // This card is placed after the weighted column, so it is laid out at the bottom of the
        // screen. Its enabled state follows viewModel.hasChildren.
        onboardingContinueCard(onContinue, enabled = viewModel.hasChildren)

    }

}

/**
 * Draws one bordered row for a child: a circular avatar badge, then the user name.
 */
@Composable
fun ChildItem(child: ChildrenModel){
    Row(
        modifier = Modifier.fillMaxWidth()
            .border(1.dp, AppColors.greyPrimary, RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerHorizontal(AppSizes.size16)
        // The 30 dp circle holds a 17 dp image centred inside it, which leaves the
        // avatarBackground colour visible as a ring around the image.
        Box(
            modifier = Modifier.size(30.dp).clip(CircleShape).background(AppColors.avatarBackground),
            contentAlignment = Alignment.Center
        ) {
            // rememberAsyncImagePainter loads child.avatar asynchronously. A null
            // contentDescription marks the image as decorative for accessibility.
            Image(
                painter = rememberAsyncImagePainter(child.avatar),
                contentDescription = null,
                modifier = Modifier.size(17.dp).clip(CircleShape)
            )
        }
        SpacerHorizontal(AppSizes.spacingSmall)
        // maxLines = 1 together with Ellipsis cuts a long name short on one line instead of
        // letting it wrap.
        Text(child.userName, color = AppColors.textPrimary, fontWeight = FontWeight.Light, overflow = TextOverflow.Ellipsis, maxLines = 1, style = appTypography().body)
        SpacerHorizontal(AppSizes.size16)
    }
}

@Composable
fun ChildList(children: List<ChildrenModel>){
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each child is followed by a spacingSmall gap, the last one included. Screen then adds a
        // further size12 gap before the title.
        children.forEach {
            ChildItem(it)
            SpacerVertical(AppSizes.spacingSmall)
        }
    }
}
