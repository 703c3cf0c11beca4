package app.premium.cancel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.resources2.AppSizes
import app.resources2.AppColors
import app.theme2.appTypography
import app.ui.widget.SpacerVertical

/**
 * Conteúdos compostos reutilizáveis da tela de motivos de cancelamento Premium.
 */
object PremiumCancelReasonComposables {

    /**
     * Item da lista: título e descrição.
     */
    val reasonItemContent: @Composable LazyItemScope.() -> Unit = {
        val reasonTitle = stringResource(StringIds.CANCEL_REASON_TITLE)
        Text(
            text = reasonTitle,
            style = appTypography().title,
            color = AppColors.textPrimary,
            modifier = Modifier.fillMaxWidth()
        )
        SpacerVertical(AppSizes.size8)
        val reasonDescription = stringResource(StringIds.CANCEL_REASON_DESCRIPTION)
        Text(
            text = reasonDescription,
            style = appTypography().body,
            color = AppColors.textPrimary,
            modifier = Modifier.fillMaxWidth()
        )
        SpacerVertical(AppSizes.size8)
    }

    /**
     * Conteúdo do botão principal (core).
     */
    val coreButtonContent: @Composable RowScope.() -> Unit = {
        val confirmCancelText = stringResource(StringIds.CANCEL_REASON_CORE_BUTTON)
        Text(text = confirmCancelText)
    }

    /**
     * Conteúdo do botão contornado (outlined).
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        val exitText = stringResource(StringIds.CANCEL_REASON_OUTLINED_BUTTON)
        Text(text = exitText)
    }
}
