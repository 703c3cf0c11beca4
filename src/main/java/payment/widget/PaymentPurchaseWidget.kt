/*
 * Builds a Compose checkout form with optional email and voucher fields, a card-details header, a
 * Stripe CardInputWidget embedded through AndroidView, a terms-of-service link and a submit
 * button. The caller owns the field values: each edit goes back through onEmailChanged or
 * onVoucherCodeChanged and appears only once the caller passes in the new email or voucherCode.
 * The card view keeps its own input instead. The AndroidView factory stores the widget in a
 * remembered state holder, and pressing the button reads its PaymentMethodCreateParams from there
 * and hands them, possibly null, to onClickSubmit.
 */
package payment.widget

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.drawable.drawableResourceIc
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.StyleIds
import app.theme2.TypographyProvider
import app.util2.openUrl
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardInputWidget
import core.ui.button.CoreButton
import app.ui.widget.SpacerVertical
import textfield.AppTextField

@Composable
fun PaymentPurchaseWidgetView(
    email: String,
    voucherCode: String,
    showEmailField: Boolean,
    buttonText: String,
    onClickSubmit: (PaymentMethodCreateParams?) -> Unit,
    onEmailChanged: (String) -> Unit,
    onVoucherCodeChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    buttonEnabled: Boolean = true,
    showVoucherField: Boolean = true,
) {
    // Holds the card input view so that submitting can read its payment params
    val cardInputWidget = remember { mutableStateOf<CardInputWidget?>(null) }
    // The context is captured during composition so that openTermsOfService can use it later from
    // a click callback, where LocalContext cannot be read.
    val context = LocalContext.current

    fun openTermsOfService() {
        openUrl(context, "https://payments.example/terms-of-service")
    }

    fun getWidget() = cardInputWidget.value

    fun setWidget(widget: CardInputWidget) {
        cardInputWidget.value = widget
    }

    // The params are read at click time, so they reflect what the user has typed. They are null
    // while getWidget() is still null, before the AndroidView factory has run, and the card widget
    // also yields null when the entered card is incomplete or invalid, so onClickSubmit must
    // handle null.
    fun submitPaymentMethod() {
        val methodCreateParams = getWidget()?.paymentMethodCreateParams
        onClickSubmit.invoke(methodCreateParams)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSizes.size16),
        horizontalAlignment = Alignment.Start,
    ) {
        // A hidden field is not composed at all, so its value and callback go unused. When shown,
        // the email field is marked required, uses the email field type and has an error icon.
        if (showEmailField) {
            val fieldPlaceholder = stringResource(StringIds.emailPlaceholder)
            val emailWarning = drawableResourceIc(DrawableIds.emailFieldIcon)
            AppTextField(
                value = email,
                onValueChange = { onEmailChanged.invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                type = TextFieldType.EMAIL,
                label = stringResource(StringIds.emailLabel),
                required = true,
                hint = stringResource(StringIds.emailHint),
                placeholder = fieldPlaceholder,
                errorIcon = emailWarning,
            )
        }
        if (showVoucherField) {
            val voucherPlaceholder = stringResource(StringIds.voucherPlaceholder)
            // Unlike the email field, this one passes the caller's callback straight through and
            // sets no type, hint or required flag.
            AppTextField(
                value = voucherCode,
                onValueChange = onVoucherCodeChanged,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(StringIds.voucherLabel),
                placeholder = voucherPlaceholder,
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSizes.size4),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the label and its asterisk to the start of the full-width row
            // and the Stripe caption and logo to its end.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(StringIds.cardDetailsLabel),
                        color = AppColors.textPrimary,
                        style =
                            TypographyProvider
                                .getTypography()
                                .labelStyle,
                    )
                    // The orange asterisk marks the card details as required.
                    Text(
                        text = "*",
                        color = AppColors.orangePrimary,
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = stringResource(StringIds.stripeCaption),
                        color = AppColors.darkSemiTransparent,
                        fontSize = 10.sp,
                    )
                    Image(
                        painter = painterResource(DrawableIds.stripeLogo),
                        contentDescription = "stripe logo",
                        modifier = Modifier.height(10.dp),
                    )
                }
            }

            // The factory runs when the view is first created, so the widget is built, stored and
            // styled once. No update block is given, so later recompositions leave the card view
            // and its typed input untouched.
            AndroidView(
                factory = { ctx ->
                    CardInputWidget(ContextThemeWrapper(ctx, StyleIds.cardInputTheme)).apply {
                        postalCodeEnabled = false
                    }.let {
                        // Storing the instance in state is what lets submitPaymentMethod reach it;
                        // without this call every submit would pass null.
                        setWidget(it)
                        // Paddings are read in pixels from dimension resources and applied equally
                        // left and right and top and bottom, inside the fixed 48 dp height.
                        val horizontalPadding = ctx.resources.getDimensionPixelSize(DimenIds.cardInputHorizontalPadding)
                        val verticalPadding = ctx.resources.getDimensionPixelSize(DimenIds.cardInputVerticalPadding)
                        it.setPadding(
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding,
                        )
                        it.background =
                            AppCompatResources.getDrawable(
                                ctx,
                                DrawableIds.cardInputBackground,
                            )
                        it
                    }
                },
                modifier = Modifier.height(48.dp),
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The prefix and the link text get different colours and are joined by one space.
                // The whole Text is clickable, not just the link part.
                val annotatedString =
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(color = AppColors.textPrimary),
                        ) {
                            append(stringResource(StringIds.termsPrefix))
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(color = AppColors.textSecondary),
                        ) {
                            append(stringResource(StringIds.termsOfServiceLink))
                        }
                    }

                Text(
                    text = annotatedString,
                    modifier =
                        Modifier.clickable {
                            openTermsOfService()
                        },
                    style =
                        TypographyProvider
                            .getTypography()
                            .captionStyle,
                )
            }

            // Adds AppSizes.size16 of extra space on top of the 4 dp spacing this Column already
            // puts between its children.
            SpacerVertical(AppSizes.size16)

            // buttonEnabled only gates the press. The click checks neither the email, the voucher
            // nor the card input, so validation is left to onClickSubmit.
            CoreButton(
                onClick = { submitPaymentMethod() },
                modifier = Modifier.fillMaxWidth(),
                enabled = buttonEnabled,
            ) {
                Text(
                    text = buttonText,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
