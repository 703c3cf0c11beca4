/*
 * Shows a bottom sheet that invites an upgrade to premium, built from an inflated
 * ItemDetailBinding. Title and description fall back to string resources, the upgrade button can
 * be hidden, and tapping it opens the premium screen through PremiumUpsellLauncher and closes the
 * sheet.
 */
package premium.upsell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.ItemDetailBinding
import app.misc.applyText
import app.resources2.StringIds
import app.resources2.StyleIds
import app.ui.widget.BottomSheetFragment

object UpgradeWidgetCard {

    fun showCard(context: Context, widgetTitle: String? = null, widgetDesc: String? = null, isShowButtonPremiumButton : Boolean = true) {

        val binding = ItemDetailBinding.inflate(LayoutInflater.from(context))

        // The sheet wraps the inflated root view, so the click listeners set below act on views
        // inside it.
        val bottomSheet = BottomSheetFragment(binding.root,true, style=StyleIds.bottom_sheet)

        binding.image1.setOnClickListener { onDismissClick(bottomSheet, it) }

        // Both null and empty text choose the default string, so passing "" also shows the default
        // title.
        binding.text2.text = if (widgetTitle.isNullOrEmpty()) context.getString(StringIds.DEFAULT_WIDGET_TITLE) else widgetTitle
        binding.tvCardDesc.applyText(if (widgetDesc.isNullOrEmpty()) context.getString(StringIds.DEFAULT_WIDGET_DESC) else widgetDesc)
        binding.btnUpgradePremium.setOnClickListener { onUpgradeClick(context, bottomSheet, it) }

        // GONE also removes the button from layout, so with false the sheet offers only the
        // dismiss image.
        binding.btnUpgradePremium.visibility = if(isShowButtonPremiumButton) View.VISIBLE else View.GONE

        bottomSheet.showSheet()
    }

    private fun onDismissClick(bottomSheet: BottomSheetFragment, view: View?) {
        bottomSheet.dismiss()
    }

    /**
     * The premium screen is started before the sheet is dismissed, using the context passed to
     * showCard.
     */
    private fun onUpgradeClick(context: Context, bottomSheet: BottomSheetFragment, view: View?) {
        PremiumUpsellLauncher.launch(context)
        bottomSheet.dismiss()
    }
}
