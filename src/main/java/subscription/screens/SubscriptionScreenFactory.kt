/*
 * Builds sheet dialogs from a ConfigDialogFragment and a SheetConfig subclass. The search sheet
 * holds one SearchListFragment; the fragment gets its filter, hint and query when the sheet is
 * shown, and an item click closes the sheet. The list sheet wraps a fixed category list in
 * ListTextFilter and then follows the search path. The premium sheet hosts a ConsultantsFragment
 * that closes the dialog before running an optional action.
 */
package subscription.screens

import platform.model.CertificateCategory
import androidx.fragment.app.Fragment
import app.consultants.ui.ConsultantsFragment
import app.sheet.ConfigDialogFragment
import app.sheet.SheetConfig
import app.ui.search.SearchListFragment
import app.ui.widget.ToolbarStyle
import search.filter.ListTextFilter
import search.filter.TextFilter

object SubscriptionScreenFactory {
    fun createSearchScreen(
        title: String,
        query: String,
        searchHint: String,
        service: TextFilter,
        onItemClick: (CertificateCategory) -> Unit
    ): ConfigDialogFragment {

        val config = ConfigDialogFragment()

        val fragment = SearchListFragment().apply {
            setOnItemClickListener { category ->
                onItemClick(category)
                // The caller's callback runs before the dismissal, so the sheet is still open
                // while it executes.
                config.dismiss()
            }
        }

        config.setConfig(object : SheetConfig() {
            override fun createStyle(): ToolbarStyle {
                return ToolbarStyle(
                    addExtraStatusBarPadding = false
                )
            }

            override fun getAppName(): String = title

            override fun createFragment(): Fragment {
                // Returns the instance built above rather than a new one, so the click listener
                // and the onShown setters act on the fragment that is actually displayed.
                return fragment
            }

            override fun onShown() {
                fragment.setService(service)
                fragment.setHint(searchHint)
                fragment.setSearchText(query)
            }

            override fun getElevation(): Int {
                return 0
            }
        })

        return config
    }

    fun createListScreen(
        title: String,
        query: String,
        searchHint: String,
        data: List<CertificateCategory>,
        onItemClick: (CertificateCategory) -> Unit
    ): ConfigDialogFragment {
        return createSearchScreen(
            title,
            query,
            searchHint,
            ListTextFilter(data),
            onItemClick
        )
    }

    fun createPremiumScreen(onBecomePremiumAction: (() -> Unit)?): ConfigDialogFragment {

        val config = ConfigDialogFragment()
        config.setConfig(object : SheetConfig() {
            override fun createFragment(): Fragment {

                // A new fragment is built on each createFragment call, unlike the single prebuilt
                // fragment of the search sheet.
                val fragment = ConsultantsFragment()

                fragment.setPointListener {
                    // The dismissal is skipped when dialog is null, but the action still runs;
                    // when the action is null, the tap only closes the sheet.
                    config.dialog?.dismiss()
                    onBecomePremiumAction?.invoke()
                }

                return fragment

            }
        })

        return config
    }
}
