package app.certificate.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.resources2.StringIds
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

object CertificateComposables {

    // Labels of the upload certificate buttons
    val buttonContent1: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringIds.string_e_certificate_map_btn))
    }

    val buttonContent2: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringIds.string_e_certificate_save_btn))
    }

    /**
     * The UploadCertificateViewModel is remembered, so it is kept across recompositions
     * of this lambda.
     */
    val lambdaContent3: @Composable () -> Unit = {
        UploadCertificateScreen(remember { UploadCertificateViewModel() })
    }
}
