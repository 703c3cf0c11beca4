/*
 * Renders a scrollable card form where the user enters a certificate's title, issuer, date and
 * category and picks a file, reading and writing each value directly on
 * UploadCertificateViewModel. The public composable only forwards its view model and three
 * callbacks to the private Screen, which lays everything out in one column. Typing assigns
 * straight to view-model properties, category picks go through onCategoryChanged, and tapping the
 * dashed upload box calls secondAction. The main button (firstAction) appears only while loading
 * is false, and the outlined button (thirdAction) also needs getFileUrl() to be non-null.
 */
package app.certificate.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import core.ui.button.CoreButtonDefaults
import core.ui.button.CoreButton
import core.ui.dropdown.CoreDropDown
import app.dashedborder.dashedBorder
import app.util2.observeAsState
import app.resources2.DrawableIds
import app.resources2.AppColors
import app.resources2.StringIds
import app.resources2.AppSizes
import app.ui.widget.SpacerVertical
import textfield.AppTextField

/**
 * Each action defaults to a no-op lambda, so callers can leave out any of them and the matching
 * tap simply does nothing.
 */
@Composable
fun UploadCertificateScreen(
    viewModel: UploadCertificateViewModel,
    firstAction: () -> Unit = { },
    secondAction: () -> Unit = { },
    thirdAction: () -> Unit = { }
) {
    Screen(
        viewModel, firstAction, secondAction, thirdAction
    )
}

@Composable
private fun Screen(
    viewModel: UploadCertificateViewModel,
    firstAction: () -> Unit = { },
    secondAction: () -> Unit = { },
    thirdAction: () -> Unit = { }
) {
    // Padding comes after verticalScroll, so the 24dp inset lies inside the scrolled content and
    // scrolls with it instead of staying fixed around the viewport.
    Card(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        elevation = CardDefaults.cardElevation()
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(AppSizes.size16),
            horizontalAlignment = Alignment.Start
        ) {
            AppTextField(
                value = viewModel.title,
                onValueChange = { viewModel.title = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(StringIds.titleLabel),
                isMandatory = true,
                placeHolder = stringResource(StringIds.textFieldPlaceholder)
            )
            AppTextField(
                value = viewModel.issuer,
                onValueChange = { viewModel.issuer = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(StringIds.descriptionLabel),
                isMandatory = true,
                placeHolder = stringResource(StringIds.textFieldPlaceholder)
            )
            AppTextField(
                value = viewModel.date,
                onValueChange = { viewModel.date = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(StringIds.dateLabel),
                type = TextFieldType.DATE,
                isMandatory = true,
                placeHolder = stringResource(StringIds.datePlaceholder)
            )
            // The name list is rebuilt only when the list returned by getCategories() differs from
            // the previous key by equality. If two recompositions return equal lists, the mapping
            // is skipped, although getCategories() is still called once for the key.
            val categories = remember(viewModel.getCategories()) {
                viewModel.getCategories().map { it.name }
            }
            // selectedIndex and the index passed to onCategoryChanged refer to positions in
            // categories, which keeps the order of getCategories().
            CoreDropDown(
                items = categories,
                selectedIndex = viewModel.categoryIndex,
                onSelectionChanged = { viewModel.onCategoryChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(StringIds.categoryLabel),
                selectedValueHint = stringResource(StringIds.categoryLabel),
                isRequired = true
            )
            Column {
                // The whole 96dp dashed area is the tap target for secondAction, not just the icon
                // or the text.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(96.dp)
                        .dashedBorder(
                            1.dp, AppColors.neutralGrey2, RoundedCornerShape(2.dp), 1.dp, 2.dp
                        )
                        .clickable { secondAction() },
                    contentAlignment = Alignment.Center
                ) {
                    // The preview is drawn before the Row, so it sits underneath the icon and
                    // label at 25% opacity and is cropped to fill the box. With no bitmap, only
                    // the icon and text are shown.
                    viewModel.getPreviewBitmap()?.let {
                        Image(
                            it.asImageBitmap(),
                            null,
                            Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                            alpha = 0.25f
                        )
                    }
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(AppSizes.size12),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            tint = AppColors.neutralGrey2,
                            painter = painterResource(DrawableIds.uploadIcon), contentDescription = null
                        )
                        // An empty file name shows the placeholder string instead, so the box
                        // always has a label.
                        Text(
                            text = viewModel.getFileName().ifEmpty { stringResource(StringIds.fileNamePlaceholder) },
                            color = AppColors.neutralGrey2
                        )
                    }
                }
                SpacerVertical(AppSizes.spacerHeight)
                Text(
                    text = stringResource(StringIds.uploadHint),
                    fontSize = 12.sp
                )
            }
            // While loading is true, the button is removed from the layout rather than disabled,
            // so it cannot be tapped again until loading turns false.
            if (!viewModel.loading.observeAsState().value) CoreButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = firstAction,
                content = CertificateComposables.buttonContent1
            )
            // The URL value itself is not used here; it only decides whether the outlined button
            // appears. Both a non-null URL and loading being false are needed for it to show.
            viewModel.getFileUrl()?.let {
                if (!viewModel.loading.observeAsState().value) CoreButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = thirdAction,
                    colors = CoreButtonDefaults.outlinedButtonColors(),
                    content = CertificateComposables.buttonContent2
                )
            }
        }
    }
}
