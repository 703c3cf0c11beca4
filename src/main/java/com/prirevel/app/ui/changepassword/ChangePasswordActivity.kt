/*
 * Collects the current, new and confirmation passwords, checks them locally and, when they pass
 * and a network is available, asks the presenter to change the password for the stored user id.
 * Dependencies are injected in onPreCreate, and initViews binds the layout to the view model and
 * wires the save button. Each save click shows at most one error.
 */
package com.prirevel.app.ui.changepassword

import android.view.View
import app.databinding2.TextFieldsBinding
import app.host.ActivityHost
import app.network4.NetworkClientFactory
import app.password.PasswordPresenter
import app.password.PasswordViewModel
import app.res2.LayoutIds
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.user.UserRepository
import app.util2.NetworkUtils
import com.prirevel.app.core.architecture.CoreActivity
import javax.inject.Inject

class ChangePasswordActivity : CoreActivity<PasswordPresenter, PasswordViewModel>() {

    @Inject
    lateinit var activityHost: ActivityHost

    lateinit var binding: TextFieldsBinding

    @Inject
    lateinit var userRepository: UserRepository

    override fun createPresenter(): PasswordPresenter = PasswordPresenter(this)

    override fun onPreCreate() {
        // Inject dependencies before the view is created
        NetworkClientFactory.createClient().injectChangePasswordActivity(this)
    }

    override fun initViews() {
        binding = inflateBinding(LayoutIds.activity_change_password) as TextFieldsBinding
        binding.setViewModel(viewModel)
        setupTitle()
        setupListeners()
    }

    private fun setupTitle() {
        setToolbarTitle(getString(StringIds.change_password_title))
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener(::onSaveClicked)
    }

    private fun onSaveClicked(view: View) {
        // Fields map as thirdField = current, secondField = new, firstField = confirmation; each
        // value is trimmed, so leading and trailing spaces are ignored.
        val currentPassword = binding.thirdField.text.orEmpty().trim().toString()
        val newPassword = binding.secondField.text.orEmpty().trim().toString()
        val confirmPassword = binding.firstField.text.orEmpty().trim().toString()
        // Branches run in order and the first match wins: a new password "abc" sets only the
        // too-short error, and the confirmation is not checked.
        when {
            currentPassword.isEmpty() -> binding.thirdField.error = getString(StringIds.error_current_password_empty)
            newPassword.isEmpty() -> binding.secondField.error = getString(StringIds.error_new_password_empty)
            newPassword.contains(" ") -> binding.secondField.error = getString(StringIds.error_password_contains_space)
            // Length is counted after trimming, so " abcde " counts as five and is rejected.
            newPassword.length < 6 -> binding.secondField.error = getString(StringIds.error_password_too_short)
            confirmPassword.isEmpty() -> binding.firstField.error = getString(StringIds.error_confirm_password_empty)
            newPassword != confirmPassword -> binding.firstField.error = getString(StringIds.error_password_mismatch)
            // Reached only when every check passes; with no connection, a short snackbar appears
            // instead.
            NetworkUtils.isNetworkAvailable(this) -> {
                val userId = userRepository.getAppSettings().id.toString()
                presenter.changePassword(userId, currentPassword, newPassword, confirmPassword)
            }
            else -> PdsSnackBar.make(this, resources.getString(StringIds.no_internet_connection), PdsSnackBar.Duration.SHORT).show()
        }
    }
}
