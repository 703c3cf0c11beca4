/*
 * Draws a selectable payment-plan card from a RadioItemViewModel: a bordered surface holding a
 * radio button beside a column with the title, prices, subtitle and two pill-shaped tags. Every
 * selection-dependent look (border colour, background tint, radio state and tag colours) is
 * recomputed from data.isSelected on each recomposition, so the card keeps no state of its own.
 * Taps on the surface and on the radio button both call the same onClick, and the caller must
 * update the model for the selection to change. Pil is a private helper used only for the two
 * tags.
 */
package premium_plan

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.consultant.BillingPeriod
import radio.CoreRadioButton
import app.bundle.model.RadioItemViewModel
import app.resources2.PrirevelColor
import app.resources2.AppSizes
import app.resources2.StringIds
import app.theme2.appTypography
import app.ui.widget.SpacerVertical
/**
 * Draws one pill-shaped label. When active is false, bgColor is ignored in favour of neutralGrey3,
 * so tags on an unselected card are greyed out whatever colour the caller passes.
 */
@Composable
private fun Pil(
    text: String,
    bgColor: Color,
    active: Boolean,
) {
    val textStyle = appTypography.caption

    // Modifier order matters here: clipping first keeps the background inside the rounded shape,
    // and padding after the background leaves a coloured margin around the text.
    Text(
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .background(
                color = if (active) bgColor else PrirevelColor.neutralGrey3,
            )
            .padding(
                horizontal = AppSizes.size8,
                vertical = AppSizes.size2,
            ),
        text = text,
        color = PrirevelColor.lightPrimary,
        style = textStyle,
    )
}

/**
 * The opt-in is required because this Surface overload, which takes onClick, is marked
 * experimental in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PremiumPlanPaymentCard(
    data: RadioItemViewModel,
    onClick: () -> Unit = {},
) {
    // Both strokes are 1.dp wide and only the colour changes, so toggling the selection never
    // changes the card's size.
    val border = if (data.isSelected) {
        BorderStroke(
            width = 1.dp,
            color = PrirevelColor.greenSecondary,
        )
    } else {
        BorderStroke(
            width = 1.dp,
            color = PrirevelColor.neutralGrey2,
        )
    }

    val bgColor = if (data.isSelected) {
        // A 5% alpha tint of the accent colour marks the selected card without hiding its
        // contents.
        PrirevelColor.greenSecondary.copy(alpha = 0.05f)
    } else {
        PrirevelColor.lightPrimary
    }

    Surface(
        border = border,
        color = bgColor,
        elevation = 0.dp,
        onClick = onClick,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
        ) {
            // The radio button gets the same onClick as the Surface, so either tap target triggers
            // the same callback.
            CoreRadioButton(
                selected = data.isSelected,
                onClick = onClick,
            )

            Column(
                modifier = Modifier
                    .padding(
                        top = AppSizes.size8,
                        end = AppSizes.size12,
                        bottom = AppSizes.size12,
                    ),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f) gives the title all leftover width, which pushes the price column
                    // against the right edge.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = AppSizes.size4,
                            ),
                        text = data.title,
                        color = PrirevelColor.textPrimary,
                        style = appTypography.title,
                    )

                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The struck-through old price is only shown when the plan carries one
                        if (data.oldPriceAmount != null) {
                            // Visibility is decided by oldPriceAmount, but the text shown comes
                            // from the separately held oldPrice string.
                            Text(
                                text = data.oldPrice,
                                color = PrirevelColor.textSecondary,
                                textDecoration = TextDecoration.LineThrough,
                                style = appTypography.body,
                            )
                        }

                        Text(
                            text = data.finalPrice,
                            color = PrirevelColor.greenSecondary,
                            style = appTypography.price,
                        )
                    }
                }

                SpacerVertical(AppSizes.size4)

                Text(
                    text = data.subtitle,
                    color = PrirevelColor.textSecondary,
                    style = appTypography.subtitle,
                )

                SpacerVertical(AppSizes.size8)

                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppSizes.size8),
                ) {
                    // The duration tag text depends only on the isASTERS flag, and there are just
                    // two choices.
                    val durationText = if (data.isASTERS) {
                        stringResource(StringIds.durationAsters)
                    } else {
                        stringResource(StringIds.durationDefault)
                    }

                    Pil(
                        text = durationText,
                        bgColor = PrirevelColor.greenSecondary,
                        active = data.isSelected,
                    )

                    // Every billingPeriod other than MONTH shares the same billingOther text.
                    val billingText = if (data.billingPeriod == BillingPeriod.MONTH) {
                        stringResource(StringIds.billingMonthly)
                    } else {
                        stringResource(StringIds.billingOther)
                    }

                    // This tag is drawn in alertInfo while the card is selected and falls back to
                    // grey otherwise, like the duration tag.
                    Pil(
                        text = billingText,
                        bgColor = PrirevelColor.alertInfo,
                        active = data.isSelected,
                    )
                }
            }
        }
    }
}
