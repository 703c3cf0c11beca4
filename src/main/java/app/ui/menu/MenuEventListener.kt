/*
 * Declares callbacks for menu lifecycle and click events; every method has an empty default body,
 * so an implementer overrides only the events it cares about.
 */
package app.ui.menu

interface MenuEventListener {
    fun onPause() {}
    fun onResume() {}
    fun onRefresh() {}
    fun onHelpClick() {}
    fun onJoinClick() {}
    fun onProfileClick() {}
    fun onLogoutClick() {}
    fun onAccountSwitchClick() {}
    fun onSettingsClick() {}
    fun onAffiliateClick() {}
    fun onFeedbackClick() {}
    fun onAboutClick() {}
    fun onTermsClick() {}
    fun onPrivacyClick() {}
    fun onContactClick() {}
    fun onVersionClick() {}
    fun onPaymentHistoryClick() {}
    fun onShareClick() {}
}
