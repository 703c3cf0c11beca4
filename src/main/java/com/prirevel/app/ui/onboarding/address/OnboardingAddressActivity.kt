/*
 * Shows the onboarding address step as a Compose screen, fed by the view model and by a
 * ProgressState passed in the launching intent. createIntent stores that ProgressState, and
 * activityParamProvider reads it back here. The toolbar's right label calls
 * presenter.submit(true), and the screen's secondary action calls submit(false). The two other
 * screen actions open searchable list pickers, whose picks go to the presenter.
 */
package com.prirevel.app.ui.onboarding.address

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import platform.model.CertificateCategory
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import onboarding.address.Screen as AddressScreen
import onboarding.address.AddressViewState
import onboarding.address.OnboardingAddressPresenter
import onboarding.address.ProgressState
import subscription.screens.SubscriptionScreenFactory

class OnboardingAddressActivity: CoreActivity<OnboardingAddressPresenter, AddressViewState>() {

    /**
     * Filled lazily from the intent extra that putIntentParam writes in createIntent.
     */
    val onboardingAddressParam by activityParamProvider<ProgressState>()

    companion object {

        fun createIntent(context: Context, onboardingAddressParam: ProgressState): Intent {
            val intent = Intent(context, OnboardingAddressActivity::class.java)
            intent.putIntentParam(onboardingAddressParam)
            return intent
        }
    }

    override fun initViews() {

        setToolbarTitle(getString(StringIds.onboardingAddressTitle))

        toolbarWidget.setRightLabel(getString(StringIds.submitLabel))

        toolbarWidget.setOnClickRightLabel {
            presenter.submit(true)
        }

        // The screen is built with Compose inside the app theme; taps in it are routed back to the
        // private methods below.
        setContentViewWithCompose {
            coreAppTheme {

                AddressScreen(
                    progressState = onboardingAddressParam,
                    addressViewState = viewModel,
                    onClick = { openRegionPicker() },
                    onPrimaryAction = { openDistrictPicker() },
                    onSecondaryAction = { onCancel() }
                )
            }
        }
    }

    private fun openRegionPicker() {
        // Opens a list dialog with an empty starting query, filled from viewModel.regionOptions.
        // It is shown with no fragment tag, and the picked item goes to onRegionSelected.
        SubscriptionScreenFactory.createListScreen(
            title = getString(StringIds.regionPickerTitle),
            query = "",
            searchHint = getString(StringIds.regionSearchHint),
            data = viewModel.regionOptions
        ) {
            onRegionSelected(it)
        }.show(supportFragmentManager, null)
    }

    private fun onRegionSelected(it: CertificateCategory) {
        presenter.selectDistrict(it)
    }

    private fun openDistrictPicker() {
        // Same picker, built from viewModel.districtOptions; the picked item goes to
        // onDistrictSelected.
        SubscriptionScreenFactory.createListScreen(
            title = getString(StringIds.districtPickerTitle),
            query = "",
            searchHint = getString(StringIds.districtSearchHint),
            data = viewModel.districtOptions
        ) {
            onDistrictSelected(it)
        }.show(supportFragmentManager, null)
    }

    private fun onDistrictSelected(it: CertificateCategory) {
        presenter.selectRegion(it)
    }

    private fun onCancel() {
        // Cancelling uses the same presenter method as the toolbar's right label, with false
        // instead of true.
        presenter.submit(false)
    }

    override fun createPresenter(): OnboardingAddressPresenter {
        return OnboardingAddressPresenter(this)
    }

}
