/*
 * Shows a Compose splash screen, injects its dependencies, subscribes to the "all" messaging topic
 * and then either fetches the FCM token when online or moves straight to the next screen when
 * offline. With network, navigation waits for the presenter's EVENT_SUBSCRIPTION_FINISHED event.
 * Each resume resets the notification count, schedules a reminder and reads "type" and "url"
 * extras to open a web view or an external link. Failures to open a link are reported to
 * Crashlytics and do not stop the activity.
 */
package com.prirevel.app.splash.splash

import user.ReminderNotifierApi
import app.preference.UserSharedPreference
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import app.navigation.DeepLinkIntentFactory
import app.resources2.coreAppTheme
import app.splash.SplashPresenter
import app.splash.SplashViewModel
import app.splash.showScreen
import app.util2.NetworkUtils
import app.util2.observeAsState
import app.util2.setContentViewWithCompose
import com.google.firebase.messaging.FirebaseMessaging
import com.prirevel.app.core.architecture.CoreActivity
import app.splash.di.SplashInjector
import javax.inject.Inject

class SplashActivity : CoreActivity<SplashPresenter, SplashViewModel>() {

    companion object {

        /**
         * CLEAR_TOP removes any activities above an existing SplashActivity instead of stacking
         * another one.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        }

    }

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    /**
     * Same type as userSharedPreference; fetchFcmToken stores the token through this field.
     */
    @Inject
    lateinit var userRepository: UserSharedPreference

    @Inject
    lateinit var notificationUtils: ReminderNotifierApi

    @Inject
    lateinit var webViewNavigationService: DeepLinkIntentFactory

    lateinit var editor: SharedPreferences.Editor

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set only in the token success listener, so it is uninitialized until a token arrives.
     */
    lateinit var fcmToken: String

    /**
     * "webview" opens the URL through the deep-link intent factory and "link" opens it with
     * ACTION_VIEW; any other type does nothing.
     */
    private fun openUrl(type: String, url: String) {
        try {
            if (type == "webview") webViewNavigationService.createIntent(
                self(), url
            ).run {
                startActivity(this)
            }
            else {
                if (type == "link") startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            }
        } catch (e: Exception) {
            Firebase.crashlytics.setCustomKeys {
                key("type ${this@SplashActivity.javaClass.name}", type)
                key("url ${SplashActivity::class.java.name}", url)
            }
            Firebase.crashlytics.recordException(e)
        }

    }

    private fun handleIntentExtras() {
        // Any non-empty extras bundle triggers openUrl; for example type=link with url set ends in
        // an ACTION_VIEW intent for that URL.
        intent?.let { _intent ->
            _intent.extras?.keySet()?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { key ->
                    if (key == "type")
                        viewModel.title.value = _intent.getStringExtra(key) ?: ""
                    if (key == "url")
                        viewModel.subtitle.value = _intent.getStringExtra(key) ?: ""
                }
                openUrl(viewModel.title.value as String, viewModel.subtitle.value as String)
            }
        }
    }

    /**
     * finish removes the splash from the back stack, so Back does not return here.
     */
    private fun openNextScreen() {
        startActivity(
            presenter.userUseCase.getStartIntent(self())
        )
        finish()
    }

    private fun startNotificationSetup() {
        // The count is reset before each scheduling.
        userSharedPreference.setNotificationCount(0)
        notificationUtils.scheduleReminder(3, 1, this)

    }

    private fun fetchFcmToken() {
        // Only successful token fetches are handled, and an empty token is not stored.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            fcmToken = token ?: ""
            if (fcmToken.isNotEmpty()) {
                userRepository.setUserFcmId(fcmToken)
            }

        }
    }

    override fun setLoading(isLoading: Boolean) {

    }

    override fun initViews() {
        setContentViewWithCompose {

            coreAppTheme(
                isStatusBarHidden = false
            ) {

                showScreen(viewModel.loading.observeAsState().value)

            }

        }

        // Must run before the lines below, because using a lateinit field before injection throws.
        SplashInjector.instance.component().injectActivity(this)
        editor = sharedPreferences.edit();
        FirebaseMessaging.getInstance().subscribeToTopic("all")

        // Offline starts skip the token fetch and navigate at once; online starts rely on the
        // subscription event to navigate.
        if (NetworkUtils.isNetworkAvailable(this))
            fetchFcmToken()
        else
            openNextScreen()
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        // Only the subscription-finished event navigates; other keys are left to the base class.
        when (eventKey) {
            "EVENT_SUBSCRIPTION_FINISHED" ->
                openNextScreen()
            else -> {
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // After the presenter's onStart, whose scheduleNotifications cancels all scheduled work.
        startNotificationSetup()
        // Runs on every resume, so returning to this activity with the same intent opens the URL
        // again.
        handleIntentExtras()
    }

    override fun createPresenter(): SplashPresenter = SplashPresenter(this@SplashActivity)


}
