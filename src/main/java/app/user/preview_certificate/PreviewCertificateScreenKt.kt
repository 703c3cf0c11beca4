/*
 * Compose UI for the certificate preview: a vertically scrollable card holding the issuer profile,
 * the preview image and a column of action buttons. The public functions screen, profile and
 * actionList only delegate to the private draw functions. The three callbacks map, in order, to
 * the upload, download and share buttons. All data arrives as parameters, and the only state
 * remembered here is the scroll position.
 */
package app.user.preview_certificate

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.certificate.CertificateItem
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.ui.image.RemoteImage
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton

/**
 * Header text, then a row with a 48dp circular avatar on the left and a column holding the
 * issuer's name and year on the right.
 */
@Composable
private fun drawProfile(issuer: CertificateItem.Issuer) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {

        Text(stringResource(StringIds.profileHeader))
        SpacerVertical(AppSizes.size4)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is clipped to a circle and given a circular border, so square avatars
            // render round. The placeholder covers loading and a missing URL.
            RemoteImage(
                url = issuer.profileImage,
                modifier = Modifier
                    .size(48.dp)
                    .border(1.dp, AppColors.border, CircleShape)
                    .clip(CircleShape),
                placeholder = DrawableIds.imagePlaceholder
            )

            Column {
                Text(
                    text = issuer.fullName,
                    color = AppColors.textSecondary
                )
                Text(text = issuer.year)
            }
        }
    }
}

/**
 * The upload button is shown only when showFirst is true. The download and share buttons are
 * always present, each filling the width and spaced 10dp apart.
 */
@Composable
private fun drawActionList(
    showFirst: Boolean,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        if (showFirst) {
            CoreOutlinedButton(
                onClick = onFirst,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(StringIds.uploadCertificate))
            }
        }

        CoreOutlinedButton(
            onClick = onSecond,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(StringIds.downloadCertificate))
        }

        // Share uses the filled CoreButton while the other two use the outlined style, which sets
        // it apart as the main action.
        CoreButton(
            onClick = onThird,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(StringIds.shareCertificate))
        }
    }
}

/**
 *----------------------------------------------------
 *                    VIEWS
 *----------------------------------------------------
 */

@Composable
private fun drawScreen(
    item: CertificateItem,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit
) {
    // The scroll is on the Surface, so the whole card scrolls when the image and buttons are
    // taller than the screen.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSizes.size24),
            elevation = CardDefaults.cardElevation()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(16.dp)
            ) {

                // Draws the issuer header through the profile extension, the same entry point
                // other screens can use.
                item.issuerProfile.profile()

                SpacerVertical(AppSizes.size16)

                // Always shows previewUrl, even when certificateUrl exists. The minimum height of
                // 200dp reserves space while the image loads, and FillWidth scales it to the
                // card's width.
                RemoteImage(
                    url = item.previewUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp),
                    contentScale = ContentScale.FillWidth,
                    placeholder = DrawableIds.imagePlaceholder
                )

                SpacerVertical(AppSizes.size16)

                // The comparison with true means both false and null hide the upload button.
                drawActionList(
                    showFirst = item.isEditable == true,
                    onFirst = onFirst,
                    onSecond = onSecond,
                    onThird = onThird
                )
            }
        }
    }
}

/**
 * Extension wrapper that lets callers draw an issuer header without reaching the private
 * drawProfile.
 */
@Composable
fun CertificateItem.Issuer.profile() {
    drawProfile(this)
}

/**
 * Public wrapper around the button column, with the same parameter order: upload, download, share.
 */
@Composable
fun actionList(
    showFirst: Boolean,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit
) {
    drawActionList(showFirst, onFirst, onSecond, onThird)
}

/**
 * Entry point for the full preview, passing this item and the three callbacks straight through to
 * drawScreen.
 */
@Composable
fun CertificateItem.screen(
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit
) {
    drawScreen(this, onFirst, onSecond, onThird)
}
