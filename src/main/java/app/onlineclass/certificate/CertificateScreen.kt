/*
 * Shows the view model's certificates as a scrolling list of expandable cards. Each card header
 * derives its text colours, icon tints and chevron angle from the card's expansion transition, and
 * collected certificates get green tints. The expanded body shows either the template image with a
 * message or an empty surface, depending on certificateUrl. Tapping the template surface passes
 * the certificate to the optional DownloadListener, and without a listener the tap does nothing.
 */
package app.onlineclass.certificate

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.widget.CardExpandable
import app.ui.widget.CircleClipIcon
import app.ui.widget.SpacerVertical
import app.ui.image.RemoteImage
import app.certificate2.Certificate
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.bodyMedium

@Composable
fun Screen(
	viewModel: CertificateViewModel,
	controller: DownloadListener? = null
) {
	// Cards end up 28 apart: the 12 from spacedBy plus the 16 spacer each item emits after its
	// card. The last card is followed by that spacer and the bottom content padding.
	LazyColumn(
		modifier = Modifier.fillMaxSize(),
		contentPadding = PaddingValues(AppSizes.size16, AppSizes.size16),
		verticalArrangement = Arrangement.spacedBy(AppSizes.size12)
	) {
		// No key is given, so items are tracked by their position in the list.
		items(viewModel.certificates) { certificate ->
			ChapterHolder(
				certificate = certificate,
				modifier = Modifier.fillMaxWidth(),
				controller = controller,
				viewModel = viewModel
			)
			SpacerVertical(AppSizes.size16)
		}
	}
}

@Composable
private fun ChapterHolder(
	certificate: Certificate,
	modifier: Modifier = Modifier,
	controller: DownloadListener? = null,
	viewModel: CertificateViewModel
) {
	// The key is the certificate's hash code as text, so certificates with equal hash codes get
	// the same key.
	CardExpandable(
		modifier = modifier,
		key = certificate.hashCode().toString(),
		cardHeaderContent = { transition ->
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(AppSizes.size16),
				verticalAlignment = Alignment.CenterVertically
			) {
				// Despite its name, this colours the title text. Expansion wins over collection.
				// For example, a collected card is greenSecondary while collapsed and blueLight
				// while expanded.
				val animatedBackgroundColor by transition.animateColor(
					label = "chapter text"
				) { selected ->
					if (selected) AppColors.blueLight
					else if (certificate.isCollected) AppColors.greenSecondary
					else AppColors.darkSecondary
				}

				val animatedTextColor by transition.animateColor(
					label = "chapter text"
				) { selected ->
					if (selected) AppColors.white else AppColors.lightSubtle
				}

				// The chevron turns half a turn, pointing the other way while the card is
				// expanded.
				val animatedChevron by transition.animateFloat(
					label = "chevron direction"
				) { selected ->
					if (selected) 180f else 0f
				}

				// This ignores the expansion state, so the value only changes when isCollected
				// changes.
				val animatedCircleIconColor by transition.animateColor(
					label = "check tint"
				) {
					if (certificate.isCollected) AppColors.greenSecondary else AppColors.lightSubtle
				}
				// A collected card's check is white when expanded and iconBackgroundCollected when
				// collapsed. An uncollected card always uses iconBackground.
				val animatedIconColor by transition.animateColor(
					label = "circle icon tint"
				) { selected ->
					if (certificate.isCollected) {
						if (selected) AppColors.white else AppColors.iconBackgroundCollected
					} else {
						AppColors.iconBackground
					}
				}

				// The weight makes this row take the remaining width, which pushes the chevron to
				// the far end.
				Row(
					modifier = Modifier.weight(1f),
					verticalAlignment = Alignment.CenterVertically
				) {
					CircleClipIcon(
						Modifier.padding(end = AppSizes.size16),
						painterResource(DrawableIds.ic_check),
						animatedCircleIconColor,
						animatedIconColor,
						24.dp
					)
					Column {
						Text(
							text = certificate.certificateTitle,
							color = animatedBackgroundColor,
							textAlign = TextAlign.Start,
							style = MaterialTheme.typography.bodyMedium
						)
						Text(
							text = certificate.certificateNote,
							color = animatedTextColor,
							textAlign = TextAlign.Start,
							style = MaterialTheme.typography.caption
						)
					}
				}

				Icon(
					painter = painterResource(DrawableIds.ic_chevron),
					contentDescription = "chevron",
					modifier = Modifier
						.size(24.dp)
						.rotate(animatedChevron)
				)
			}
		}
	) {
		// Only a non-empty url shows the template. Null or "" falls back to the empty surface,
		// even though the image itself loads from certificateTemplate.
		if (!certificate.certificateUrl.isNullOrEmpty()) {
			// The lambda ignores its argument and forwards the captured certificate, which is the
			// same one.
			CertTemplateContent(certificate, viewModel) { controller?.onDownloadClick(certificate) }
		} else {
			EmptyContent()
		}
	}
}

@Composable
private fun CertTemplateContent(
	certificate: Certificate, viewModel: CertificateViewModel,
	onDownloadClick: (Certificate) -> Unit = {}
) {
	// The click area covers the whole surface, both the image and the message.
	Surface(
		modifier = Modifier.clickable { onDownloadClick(certificate) },
		elevation = 8.dp
	) {
		Column(
			modifier = Modifier.fillMaxWidth()
		) {
			SpacerVertical(AppSizes.size16)
			RemoteImage(
				certificate.certificateTemplate,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = AppSizes.size16),
				contentScale = ContentScale.FillWidth,
				placeholder = null
			)
			// A non-null error from the shared view model replaces the default message on every
			// expanded card that shows a template.
			Text(
				text = viewModel.error.value ?: stringResource(StringIds.certificate_message),
				modifier = Modifier
					.padding(AppSizes.size16)
					.fillMaxWidth(),
				color = AppColors.darkSecondary,
				textAlign = TextAlign.Center,
				style = MaterialTheme.typography.body2
			)
		}
	}
}

@Composable
private fun EmptyContent() {
	// Only the elevated surface is drawn, with no content inside it.
	Surface(elevation = 8.dp) {

	}
}
