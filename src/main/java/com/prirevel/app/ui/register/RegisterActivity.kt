/*
 * Hosts the sign-up screen. It inflates a data-bound layout, optionally adds a swipeable
 * onboarding pager and adjusts the arrangement to screen width, then renders the Compose
 * registration form. The form reads its values from the view model and sends edits and submit to
 * the presenter. The activity collects the presenter's state flow, and when a token arrives it
 * opens the verification screen through a result launcher. A successful verification result goes
 * back to the presenter, back navigation returns to the login screen, and light mode is forced on
 * creation.
 */
package com.prirevel.app.ui.register

import app.adapter.OnboardAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.appcompat.app.AppCompatDelegate
import auth.AuthServiceProvider.AuthType
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.model.OnboardModel
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.ui.verification.method.VerificationMethodActivity
import app.databinding2.PagerLayoutBinding
import kotlinx.coroutines.launch
import ui.profile.UserProfileViewModel
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.res2.ViewIds
import app.resources2.DimenIds
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.state.VerificationResult
import app.state.VerificationToken
import app.util2.getIntentParam
import ui.register.widget.registerCard

/**
 * Implements View.OnClickListener so the close button can use the activity itself as its listener.
 */
class RegisterActivity : CoreActivity<RegisterPresenter, UserProfileViewModel>(),
    View.OnClickListener {

    lateinit var binding: PagerLayoutBinding
    private lateinit var ibBack: ImageButton

    override fun initViews() {

        // The binding has to exist before any step below touches its views, so inflation comes
        // first.
        binding = inflateBinding(LayoutIds.pagerLayout) as PagerLayoutBinding

        binding.setPagerState(viewModel)

        ibBack = binding.closeButton
        ibBack.setOnClickListener(this)

        // The pager and the width-based layout changes are applied only when onboarding is shown;
        // otherwise the layout keeps its inflated arrangement.
        if (presenter.screenUtils.shouldShowOnboarding()) {
            setupOnboardingPager()
            updateLayoutMode()
        }
        // Field values and errors are read from the view model, while user edits and submit are
        // routed to the presenter rather than written directly. Login simply closes this screen.
        binding.composeView.setContent {
            coreAppTheme {
                registerCard(
                    fullName = viewModel.name,
                    username = viewModel.email,
                    registerAsSelectedId = viewModel.userType,
                    password = viewModel.password,
                    fullNameError = viewModel.nameError,
                    usernameError = viewModel.emailError,
                    passwordError = viewModel.passwordError,
                    usernameSuggestions = viewModel.interests,
                    onFullNameChange = { presenter.onNameChanged(it) },
                    onUsernameChange = { presenter.onEmailChanged(it) },
                    onRoleSelected = { presenter.setUserType(it) },
                    onPasswordChange = { presenter.onPasswordChanged(it) },
                    onLoginClick = { finish() },
                    onSubmitClick = { presenter.registerUser() }
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Collection runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed; only TokenReceived is acted on.
        lifecycleScope.launch {
            presenter.stateFlow.collect {
                when (it) {
                    is RegisterEvent.TokenReceived -> {
                        // The token is tagged with the REGISTER auth type, and the verification
                        // screen's outcome comes back through resultLauncher.
                        resultLauncher.launch(
                            VerificationMethodActivity.createIntent(
                                this@RegisterActivity,
                                VerificationToken(it.token, AuthType.REGISTER)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun createPresenter() = RegisterPresenter(this)

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED; registering later throws.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleLoginResult(this@RegisterActivity, it)
        }

    private fun setupOnboardingPager() {
        // Three fixed pages, each built from a title string, a description string and an image id.
        val adapter = OnboardAdapter(
            listOf(
                OnboardModel(
                    getString(StringIds.onboardTitle1),
                    getString(StringIds.onboardDescription1),
                    ViewIds.onboardImage1
                ),
                OnboardModel(
                    getString(StringIds.onboardTitle2),
                    getString(StringIds.onboardDescription2),
                    ViewIds.onboardImage2
                ),
                OnboardModel(
                    getString(StringIds.onboardTitle3),
                    getString(StringIds.onboardDescription3),
                    ViewIds.onboardImage3
                )
            )
        )

        binding.recyclerView?.adapter = adapter
        // A horizontal layout manager plus PagerSnapHelper makes the list settle on one whole page
        // after each swipe.
        binding.recyclerView?.layoutManager =
            LinearLayoutManager(this@RegisterActivity, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // Returns early, leaving the indicator unattached, when the layout has no recycler view.
        binding.indicator?.attachToRecyclerView(binding.recyclerView ?: return)
    }

    override fun onClick(v: View) {
        // Only a view whose id is ResourceIds.ibBack closes the screen; any other click is
        // ignored.
        if (v.id == ResourceIds.ibBack) finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity in the task to the front,
        // removing activities above it, instead of stacking a new copy. The finish call then makes
        // sure this screen is gone.
        startActivity(Intent(this, LoginActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so light mode is in place before any view is inflated.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
    }


    private fun updateLayoutMode() {
        val isWide = presenter.screenUtils.isWideScreen()
        // Wide screens place the pager and the form side by side
        if (isWide) {
            binding.container?.orientation = LinearLayout.HORIZONTAL

            // Weights 1.2 and 1 split the row about 55/45. For example, a 1100 px row gives
            // 1.2/2.2 of it, 600 px, to contentLayout and 500 px to frameLayout.
            binding.contentLayout?.layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1.2f)

            binding.frameLayout?.layoutParams =
                LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f).apply {
                    gravity = Gravity.CENTER
                }

        } else {
            // In the narrow case the views stack. The recycler view gets a 90% percent width only
            // when its params are ConstraintLayout params, and each step is skipped when its view
            // is absent.
            binding.container?.orientation = LinearLayout.VERTICAL

            (binding.recyclerView?.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth =
                0.9f

            binding.contentLayout?.layoutParams =
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

            binding.frameLayout?.layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(DimenIds.formBottomMargin)
                gravity = Gravity.CENTER
            }
        }
    }

    private fun handleLoginResult(activity: RegisterActivity, result: ActivityResult) {
        // Nothing is forwarded to the presenter when no intent comes back, when the code is not
        // RESULT_OK (for example on cancel), or when the inner result is null.
        val verificationResult = result.data?.getIntentParam<VerificationResult>()
        if (result.resultCode == Activity.RESULT_OK && verificationResult?.result != null) {
            activity.presenter.handleSignupResult(verificationResult.result)
        }
    }
}
