/*
 * Draws a scrolling certificate screen from a view model. It shows a "my certificates" card with
 * an add button, an optional collection card, and one row per certificate. The public showScreen
 * extension passes its callbacks to Screen. Screen reads myCertificates, collectionItems and type
 * directly from the view model and draws every entry with CertificateItemWidget. Paging is driven
 * from the layout: whenever the column cannot scroll any further, onLoadMore is called. Taps on an
 * entry reach the caller only for obtained certificates.
 */
package app.certificate.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.certificate.CertificateItem
import util.DateUtils
import app.certificate.ui.GetMyCertificateUseCase.CertificateType
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import app.resources2.StringIds
import androidx.compose.material.MaterialTheme
import app.ui.image.RemoteImage
import app.ui.widget.SpacerVertical

/**
 * Stateless apart from the scroll position and the measured width. Both lists are read on every
 * recomposition, so a change to either list in the view model redraws both cards.
 */
@Composable
private fun Screen(
    viewModel: MyCertificateViewModel,
    onLoadMore: () -> Unit = {},
    onAddClick: () -> Unit = {},
    onCertificateClick: (CertificateItem) -> Unit = {}
) {

    // Pixel width recorded by onSizeChanged. It is read only as a key of the load-more effect, so
    // a new width reruns that check.
    var width by remember { mutableStateOf(0) }
    // Shared by verticalScroll and the load-more effect. canScrollForward is false both when the
    // content fits the viewport and when it is scrolled to the bottom.
    val scrollState = rememberScrollState()
    // Ask for more items once the content can no longer scroll further.
    LaunchedEffect(
        scrollState.canScrollForward,
        width,
        viewModel.myCertificates.size,
        viewModel.collectionItems.size
    ) {
        // The effect restarts when any key changes. So a page that still fits on screen calls
        // onLoadMore again once a list's size changes. For example, a first load of 2 items that
        // fits the viewport grows to 4 and asks again, until the content overflows. If a load adds
        // nothing and no key changes, no further call is made.
        if (!scrollState.canScrollForward) {
            onLoadMore()
        }
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        // verticalScroll comes before padding, so the 24dp side padding scrolls with the content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    scrollState
                ).padding(horizontal = 24.dp)
                .onSizeChanged {
                    // Only the width is kept. Content growing taller does not change this value,
                    // so that case is covered by the list-size keys instead.
                    width = it.width
                }
        ) {
            SpacerVertical(AppSizes.size24)

            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp, horizontal = 12.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(StringIds.my_certificates),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // clip comes before background and clickable, so the accent fill and the
                        // touch area are both circular. A tap always calls onAddClick, whatever
                        // the list contents.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(24.dp)
                                .background(PrirevelColor.accent)
                                .clickable { onAddClick() },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(DrawableIds.ic_add),
                                contentDescription = "add certificate",
                                modifier = Modifier.size(12.dp),
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    }
                    SpacerVertical(AppSizes.size8)
                    // The first card is always drawn. When its list is empty, EmptyItem appears
                    // only if type is not MY_CERTIFICATE; for MY_CERTIFICATE the card shows only
                    // its header row.
                    if (viewModel.myCertificates.isNotEmpty()) {
                        val lastIndex = viewModel.myCertificates.lastIndex
                        // mapIndexed is used for its emitting side effect and its result is
                        // discarded. Dividers go between entries, not after the last: with 3
                        // items, dividers follow index 0 and 1.
                        viewModel.myCertificates.mapIndexed { index, i ->
                            Column {
                                CertificateItemWidget(
                                    i,
                                    onClick = { onCertificateClick(i) }
                                )
                                if (index != lastIndex) {
                                    SpacerVertical(AppSizes.dividerSpacing)
                                    Divider()
                                    SpacerVertical(AppSizes.dividerSpacing)
                                }
                            }
                        }
                    } else if (viewModel.type != CertificateType.MY_CERTIFICATE) {
                        // Empty-state row for the first card.
                        EmptyItem()
                    }
                }
            }

            // Unlike the first card, the collection card and the spacer before it are left out
            // entirely when collectionItems is empty.
            if (viewModel.collectionItems.isNotEmpty()) {
                SpacerVertical(AppSizes.size24)
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp, horizontal = 12.dp)
                    ) {
                        Text(
                            text = stringResource(StringIds.certificate_collection),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        SpacerVertical(AppSizes.size8)
                        // Same divider rule as the first card. A single item gets no divider.
                        val lastIndex = viewModel.collectionItems.lastIndex
                        viewModel.collectionItems.mapIndexed { index, i ->
                            Column {
                                CertificateItemWidget(
                                    i,
                                    onClick = { onCertificateClick(i) }
                                )
                                if (index != lastIndex) {
                                    SpacerVertical(AppSizes.dividerSpacing)
                                    Divider()
                                    SpacerVertical(AppSizes.dividerSpacing)
                                }
                            }
                        }
                    }
                }
            }

            // Bottom spacing inside the scroll area. It counts toward the content height that
            // decides canScrollForward.
            SpacerVertical(AppSizes.size24)
        }
    }
}

/**
 * Fixed 82dp empty-state image beside the no-certificates text, matching the thumbnail size of
 * CertificateItemWidget.
 */
@Composable
private fun EmptyItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppSizes.size16),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        Image(
            painter = painterResource(DrawableIds.img_empty_certificate),
            contentDescription = null,
            modifier = Modifier.size(82.dp)
        )
        Text(
            text = stringResource(StringIds.no_certificates), modifier = Modifier.padding(
                bottom = AppSizes.size8
            ), fontSize = 14.sp, fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun CertificateItemWidget(certificateItem: CertificateItem, onClick: () -> Unit) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. clickable is
    // enabled only when isObtained, so taps on unobtained entries are ignored and onClick never
    // runs for them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppSizes.size16),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)
            .clickable(certificateItem.isObtained) { onClick() }
    ) {
        // Loads previewUrl into an 82dp thumbnail with rounded 8dp corners. The placeholder
        // drawable is passed for RemoteImage to use.
        RemoteImage(
            certificateItem.previewUrl,
            modifier = Modifier.size(82.dp).clip(RoundedCornerShape(8.dp)),
            placeholder = DrawableIds.img_certificate_placeholder
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Certificates not yet obtained are shown faded.
            val alpha = if (certificateItem.isObtained) 1.0f else 0.5f
            // Obtained titles use the accent color and others the disabled color. The alpha above
            // fades unobtained text further.
            val titleColor = if (certificateItem.isObtained) PrirevelColor.accent else PrirevelColor.disabled
            Text(
                modifier = Modifier.alpha(alpha),
                text = certificateItem.title,
                color = titleColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // Shared by the issuer and info lines, so both follow the same obtained/unobtained
            // styling.
            val detailColor = if (certificateItem.isObtained) PrirevelColor.secondary else PrirevelColor.disabled
            // No issuer line is drawn when issuer is null.
            certificateItem.issuer?.let {
                Text(modifier = Modifier.alpha(alpha), text = it, color = detailColor, fontSize = 10.sp)
            }
            // Joins whichever of category and formatted dateIssued are non-null. For example,
            // category "Design" plus a date gives "Design • " followed by the formatted date, and
            // category alone gives "Design". The remember is keyed on id only, so the text is
            // recomputed only when the id changes.
            val infoText = remember(certificateItem.id) {
                listOf(
                    certificateItem.category,
                    certificateItem.dateIssued?.let { DateUtils.format(it) }
                ).filterNotNull().joinToString(" • ")
            }

            // When both category and dateIssued are null, infoText is empty and the line is
            // skipped.
            if (infoText.isNotEmpty()) {
                Text(modifier = Modifier.alpha(alpha), text = infoText, color = detailColor, fontSize = 10.sp)
            }
        }

    }
}

/**
 * The my-certificates screen for this view model: onRefresh asks for the next page, the add
 * button opens onMyCertificatesClick, and a tapped certificate goes to onItemClicked.
 */
@Composable
fun MyCertificateViewModel.showScreen(
    onRefresh: () -> Unit = {},
    onMyCertificatesClick: () -> Unit = {},
    onItemClicked: (CertificateItem) -> Unit = {},
) = Screen(this, onRefresh, onMyCertificatesClick, onItemClicked)
