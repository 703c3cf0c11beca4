/*
 * Runs the login screen. initViews inflates the layout, rearranges its panels for tablet
 * landscape, tablet portrait or phone, wires the click handlers, takes the Google client from the
 * presenter and builds a three-page swipeable onboarding carousel with a page indicator.
 * Phone-and-password login goes to the presenter only after empty-field and network checks. Google
 * sign-in returns through onActivityResult and is passed to the presenter. Forgot-password opens
 * verification and closes this screen on a successful result. The presenter reports success
 * through navigateAfterLogin, which opens the start screen and finishes this one.
 */
package com.prirevel.app.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.model.OnboardModel
import com.prirevel.app.ui.register.RegisterActivity
import com.prirevel.app.ui.verification.method.VerificationMethodActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.adapter.OnboardAdapter
import app.certificate.UserModel
import app.databinding2.ScreenContentBinding
import androidx.appcompat.app.AppCompatDelegate
import com.prirevel.app.R
import app.resources2.PdsSnackBar
import app.state.VerificationResult
import app.state.VerificationToken
import app.util2.AppHelper
import app.util2.NetworkUtils
import app.util2.getIntentParam
import web.WebPageUrl
import auth.AuthServiceProvider
import login.LoginPresenter
import login.LoginView
import login.LoginViewModel

/**
 * Implements View.OnClickListener so that several views share one onClick, which branches on the
 * clicked view's id.
 */
class LoginActivity : CoreActivity<LoginPresenter, LoginViewModel>(), LoginView, View.OnClickListener {
    private lateinit var binding: ScreenContentBinding
    /**
     * Assigned in initGoogleSignIn during initViews; using it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    override fun createPresenter(): LoginPresenter {
        // The presenter gets this activity as its LoginView, so it can call back into
        // navigateAfterLogin.
        return LoginPresenter(this)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, LoginActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK empties the existing task, so login becomes its
            // only activity and Back cannot reach earlier screens.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun initViews() {

        binding = inflateBinding<ScreenContentBinding>(R.layout.activity_login).also { this.binding = it }

        // Every view lookup below depends on binding, so it must be assigned before anything else
        // runs.
        if (presenter.screenUtils.isTablet()) {
            // Auto-focus phone input on tablet
            binding.secondInput.requestFocus()

            // Hide avatar on tablet
            binding.avatarView.visibility = View.GONE

            if (presenter.screenUtils.isLandscape()) {
                // Tablet landscape: side-by-side layout via LinearLayout attributes
                binding.rightPanel?.orientation = LinearLayout.HORIZONTAL
                // Width 0 with a weight sizes the view from the parent LinearLayout's leftover
                // width. Where it shares a row with the header's weight of 1, 1.2 gives it
                // 1.2/2.2, about 55% of that width.
                binding.rootLayout?.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1.2f // Left panel wider
                }
                binding.headerContainer?.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    gravity = Gravity.CENTER
                }
            } else {
                // Tablet portrait: vertical stack + centered content
                binding.rightPanel?.orientation = LinearLayout.VERTICAL

                (binding.recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.9f

                // Full width with wrapped height lets the panels stack vertically instead of
                // splitting a row.
                binding.rootLayout?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.headerContainer?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.headerBottomMargin)
                    gravity = Gravity.CENTER
                }
            }
        } else {
            // Phone layout
            AppHelper.fitLayoutToScreen(binding.leftPanel, windowManager)
        }


        binding.primaryButton.setIconResource(R.drawable.google_button_icon)
        // setupOnboarding runs before the indicator is attached, so the indicator sees a
        // RecyclerView that already has its adapter and layout manager.
        setupClickListeners()
        initGoogleSignIn()
        setupOnboarding()
        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * These click helpers take the activity explicitly and forward to its members.
     */
    private fun onWebLinkClicked(activity: LoginActivity, view: View) {
        activity.openWebPage()
    }

    private fun onForgotPasswordClicked(activity: LoginActivity) {
        activity.launchVerification()
    }

    private fun onContinueClicked(activity: LoginActivity, view: View) {
        activity.presenter.devService.start()
    }

    private fun openWebPage() {
        // The help URL is read from the view model when the click happens, not when the listener
        // is set.
        startActivity(
            MainWebActivity.createIntent(
                self(),
                WebPageUrl(viewModel.helpFeedbackUrl.value)
            )
        )
    }

    private fun initGoogleSignIn() {
        mGoogleSignInClient = presenter.googleSignInClient
    }

    private fun setupOnboarding() {
        // Three fixed pages of title, subtitle and image, in display order.
        val obModels = listOf(
            OnboardModel(
                getString(R.string.onboardTitle1),
                getString(R.string.onboardSubtitle1),
                R.drawable.onboard_image1
            ),
            OnboardModel(
                getString(R.string.onboardTitle2),
                getString(R.string.onboardSubtitle2),
                R.drawable.onboard_image2
            ),
            OnboardModel(
                getString(R.string.onboardTitle3),
                getString(R.string.onboardSubtitle3),
                R.drawable.onboard_image3
            )
        )

        binding.recyclerView.adapter = OnboardAdapter(obModels)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )


        // PagerSnapHelper makes the horizontal list settle on one page per swipe, like a pager.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun setupClickListeners() {

        binding.separator.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.avatarView.setOnClickListener(this)

        binding.bottomBar.setOnClickListener { view -> onWebLinkClicked(this, view) }
        binding.firstInput.onSubtitleClicked = { onForgotPasswordClicked(this) }
        binding.titleText.setOnClickListener { view -> onContinueClicked(this, view) }
    }

    private fun scrollToBottom(activity: LoginActivity) {
        // FOCUS_DOWN scrolls the ScrollView to its bottom edge.
        activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    override fun navigateAfterLogin(
        userModel: UserModel,
        hadParentToken: Boolean
    ) {
        // onSwitchAccount has already stored the session and loaded the user's data; the start
        // intent leads on to home, or to the account type, grade or subject step still missing.
        // Finishing after starting it keeps Back from returning to the login screen.
        startActivity(presenter.userUseCase.getStartIntent(this))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 235 is the request code used when the Google sign-in intent is started in onClick.
        if (requestCode == 235) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed; that is caught below and only
                // printed, so the presenter is not called.
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                presenter.onGoogleSignIn(account!!)
            } catch (e: ApiException) {
                e.printStackTrace()
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The launcher is registered as a property initializer, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    private val verificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVerificationResult(this, result)

        }

    private fun launchVerification() {
        verificationLauncher.launch(
            VerificationMethodActivity.createIntent(
                self(),
                VerificationToken(null, AuthServiceProvider.AuthType.FORGOT)
            )
        )
    }

    private fun onVerificationResult(activity: LoginActivity, result: ActivityResult) {
        val data = result.data?.getIntentParam<VerificationResult>()

        // Login closes only on RESULT_OK with a non-null result; a cancel or missing data leaves
        // the login screen open.
        if (result.resultCode == RESULT_OK && data?.result != null) {
            activity.finish()
        }
    }

    override fun onClick(v: View) {
        // Register opens a plain RegisterActivity intent with no extras.
        if (v.id == R.id.btnRegister) {
            startActivity(Intent(this, RegisterActivity::class.java))
        } else if (v.id == R.id.btnLogin) {
            // The phone is checked before the password, so when both are empty only the phone
            // field shows an error. The request is sent only when both are non-empty and a network
            // is available.
            if (binding.secondInput.text == "") {
                binding.secondInput.editText.error = resources.getString(R.string.errorEmptyPhone)
            } else if (binding.firstInput.text == "") {
                binding.firstInput.editText.error = resources.getString(R.string.errorEmptyPassword)
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                val phone = binding.secondInput.editText.text.toString()
                // A null password text falls back to an empty string.
                presenter.userLogin(phone, binding.firstInput.text ?: "")
            } else {
                PdsSnackBar.make(
                    this, resources.getString(R.string.errorNoInternet),
                    PdsSnackBar.Duration.SHORT
                ).show2()
            }
        } else if (v.id == R.id.btnGoogle) {
            val signInIntent: Intent = mGoogleSignInClient.getSignInIntent()
            // Starts the Google account picker; the result arrives in onActivityResult under the
            // same code.
            startActivityForResult(signInIntent, 235)
        } else if (v.id == R.id.btnScrollDown) {
            // post defers the scroll until the ScrollView has handled pending layout, so it
            // reaches the current bottom.
            binding.scrollView.post { scrollToBottom(this) }
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is forced off before super.onCreate, so the activity is created in light mode
        // whatever the system setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)

    }
}
