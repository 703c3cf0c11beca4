/*
 * Holds ready-made composable lambdas for the certificate preview. One renders a full screen with
 * a sample CertificateItem and no-op callbacks; three are button bodies, each laying out an icon
 * and a text label in a Row. Each public val forwards to the render function of a private object,
 * and the button bodies pass their RowScope receiver along. Because the lambdas are stored in
 * object properties, every caller shares the same instances.
 */
package app.user.preview_certificate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.certificate.CertificateItem
import app.resources2.DrawableIds
import app.resources2.StringIds

/**
 * Singleton composable lambdas for the certificate preview screen.
 */
internal object PreviewCertificateSingletons {

    /** Preview of the certificate screen with sample data. */
    val certificateCardLambda: @Composable (() -> Unit) = { app.user.preview_certificate.PreviewCertificateSingletons.CertificateCardLambda.render() }

    /** Outlined button body: icon + label. */
    val outlinedButtonLambda: @Composable (RowScope.() -> Unit) =
        { OutlinedButtonLambda.render(this) }

    /** Second outlined button body: icon + label. */
    val secondaryButtonLambda: @Composable (RowScope.() -> Unit) =
        { SecondaryButtonLambda.render(this) }

    /** Button body: share icon + label. */
    val shareButtonLambda: @Composable (RowScope.() -> Unit) =
        { ShareButtonLambda.render(this) }

    /**
     * Passes screen a fixed CertificateItem with hard-coded text fields, imageUrl set to null and
     * a nested Issuer built positionally from three strings.
     */
    private object CertificateCardLambda {
        @Composable
        fun render() {
            // Each no-op is wrapped in remember so the same lambda instance reaches screen on
            // every recomposition rather than a fresh one each time.
            val noopAction: () -> Unit = remember { {} }
            val noopCallback: () -> Unit = remember { {} }
            val noopHandler: () -> Unit = remember { {} }
            screen(
                certificate = CertificateItem(
                    id = "1",
                    title = "Certificate Title",
                    description = "Issuer",
                    imageUrl = null,
                    category = "Category",
                    urlIcon = "https://www.example.com/certificate.pdf",
                    urlLogo = "https://www.example.com/certificate.jpg",
                    issuer = CertificateItem.Issuer(
                        "Full Name",
                        "2021",
                        "https://www.example.com/profile.jpg"
                    )
                ),
                onUpdateQuizResult = noopAction,
                onBack = noopCallback,
                onAttachDocument = noopHandler
            )
        }
    }

    /**
     * Lays out a Row that spaces the icon and label 4 dp apart and centres them vertically. The
     * icon has a null contentDescription, so only the label text describes the button.
     */
    private object OutlinedButtonLambda {
        @Composable
        fun render(scope: RowScope) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 16 dp padding applies on every side of the icon, so its edge sits 16 + 4 =
                // 20 dp from the label.
                Icon(
                    painter = painterResource(DrawableIds.outlinedActionIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp)
                )
                Text(text = stringResource(StringIds.outlinedActionLabel))
            }
        }
    }

    /**
     * Same layout and spacing as OutlinedButtonLambda; only the drawable and string ids differ.
     */
    private object SecondaryButtonLambda {
        @Composable
        fun render(scope: RowScope) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(DrawableIds.secondaryActionIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp)
                )
                Text(text = stringResource(StringIds.secondaryActionLabel))
            }
        }
    }

    /**
     * Unlike the other two bodies, the icon here carries the content description "Share", so it is
     * described alongside its label.
     */
    private object ShareButtonLambda {
        @Composable
        fun render(scope: RowScope) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(DrawableIds.shareIcon),
                    contentDescription = "Share",
                    modifier = Modifier.padding(16.dp)
                )
                Text(text = stringResource(StringIds.shareLabel))
            }
        }
    }
}
