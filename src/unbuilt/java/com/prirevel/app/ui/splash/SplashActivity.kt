/*
 * Launch screen that does its startup work while creating its binding: it injects dependencies,
 * subscribes to the "all" messaging topic, resets and schedules reminders, and decides when to
 * leave. When Permissions are granted it requests the FCM token and navigates only after
 * EVENT_SUBSCRIPTION_FINISHED arrives; otherwise it navigates at once. navigateNext picks login,
 * grade registration or the main screen from the stored access token and user profile.
 */
package com.prirevel.app.ui.splash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.databinding.ViewDataBinding
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.prirevel.app.R
import com.prirevel.app.framework.core.CoreActivity
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.register_grade.RegisterGradeActivity
import app.databinding2.SplashBinding
import app.di5.AppInjector
import app.preference.UserSharedPreference
import app.reminder.Reminders
import app.splash.SplashPresenter
import app.splash.SplashViewModel
import app.util2.Permissions
import javax.inject.Inject

class SplashActivity : CoreActivity<SplashPresenter, SplashViewModel>() {

    companion object {
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing splash screen in the task
         * are cleared instead of a new splash being stacked over them.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    lateinit var binding: SplashBinding
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var userRepository: UserSharedPreference

    /**
     * This field is assigned only inside the token callback, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fcmToken: String

    override fun createBinding(): ViewDataBinding {
        binding = inflateBinding(R.layout.activity_splash) as SplashBinding
        // Injection must come before the sharedPreferences and userRepository reads below,
        // including navigateNext, which may run synchronously in this method.
        AppInjector.component().inject(this)

        val editor = sharedPreferences.edit()
        setEditor(editor)

        FirebaseMessaging.getInstance().subscribeToTopic("all")

        // When this branch requests the token, navigation is left to handleEvent, because
        // requestFcmToken never navigates.
        if (Permissions.hasPermissions(this)) {
            requestFcmToken()
        } else {
            navigateNext()
        }

        // This still runs after navigateNext has called finish, since finish only marks the
        // activity to close.
        scheduleReminders()


        return binding
    }


    fun setEditor(editor: SharedPreferences.Editor) {
        // The editor is not stored
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        // Only this event key triggers navigation; every other key goes to the base handler alone.
        if (eventKey == "EVENT_SUBSCRIPTION_FINISHED") {
            navigateNext()
        }
    }

    override fun createPresenter(): SplashPresenter = SplashPresenter(this)

    private fun navigateNext() {
        // A non-empty access token counts as logged in. A missing yearId or an empty subjects list
        // then sends the user to grade registration; for example, a set yearId with no subjects
        // still goes there. Each branch calls finish, so Back does not return to the splash
        // screen.
        if (userRepository.getAccessToken().isNotEmpty()) {
            val user = userRepository.user
            if (user.yearId == null || user.subjects.isEmpty()) {
                startActivity(Intent(this, RegisterGradeActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else {
            startActivity(LoginActivity.createIntent(this))
            finish()
        }
    }

    private fun scheduleReminders() {
        // The count is reset before scheduling, so after each launch AlertWorker builds its first
        // message from count 0.
        userRepository.reminderCount = 0
        Reminders.scheduleAlarm(3, 1, this)
    }

    private fun requestFcmToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            try {
                // task.result!! throws when the task failed or returned null. The catch only
                // prints the stack trace, so in that case no token is saved.
                val firebase = task.result!!
                fcmToken = firebase.token

                if (fcmToken != "") {
                    userRepository.saveFcmToken(fcmToken)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
