/*
 * Receives push messages and, when reminders are enabled in preferences, turns each message's
 * notification part into a local notification with an optional image and a tap action chosen from
 * the message's data map. New tokens are handed to the user repository. Dependencies are injected
 * in the init block, so they are set before any callback runs. The tap action starts as the splash
 * intent and is replaced by a web page or view intent depending on the "type" entry. If building
 * that replacement throws, the splash intent stays and the type and url are recorded as crash
 * keys.
 */
package com.prirevel.app.notifications

import app.ui.loadBitmapSafely
import common.runSafely
import app.di5.AppInjector
import app.notification.NotificationHelper
import preferences.NotificationSharedPreference
import app.navigation4.SplashIntentFactory
import app.user.UserRepository
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.ui.web.MainWebActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import web.WebPageUrl

class MyFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var splashNavigationService: SplashIntentFactory

    init {
        AppInjector.component().injectMyFirebaseMessagingService(this)
    }

    /**
     * Reads "url" and "type" from the data map; a missing key becomes the text "null" through
     * toString. A type equal to WEBVIEW's string opens the url in MainWebActivity, one equal to
     * DEEPLINK's string opens an ACTION_VIEW intent for the parsed url, and any other type keeps
     * the splash intent.
     */
    private fun createPendingIntent(data: Map<String, String>): PendingIntent {
        val url = data["url"].toString()
        val type = data["type"].toString()
        // Built before the try so that it is what gets returned when type matches neither value or
        // when either branch throws.
        var pendingIntent = notificationService.createPendingIntent(
            splashNavigationService.createIntent(
                baseContext
            )
        )
        try {
            if (type == NewsContentType.WEBVIEW.toString()) {
                pendingIntent = notificationService.createPendingIntent(
                    MainWebActivity.createIntent(
                        baseContext,
                        WebPageUrl(url)
                    )
                )
            } else if (type == NewsContentType.DEEPLINK.toString()) {
                pendingIntent = notificationService.createPendingIntent(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            }
        } catch (e: Exception) {
            // Keep the payload that failed in crash reports; the splash intent is used instead.
            Firebase.crashlytics.setCustomKeys {
                setCrashlyticsKeys(type, url)
            }
        }
        return pendingIntent

    }

    /**
     * Runs in a new scope on Main and returns at once, before the notification is shown; the
     * bitmap loads on IO and the notify call waits for it.
     */
    private fun getRemoteNotificationMessage(message: RemoteMessage) {
        message.notification?.let { notification ->
            CoroutineScope(Dispatchers.Main).launch {
                val image = withContext(Dispatchers.IO) {
                    // A message without imageUrl gives a null image, so the notification is shown
                    // without a picture.
                    notification.imageUrl?.let { baseContext.loadBitmapSafely(it.toString()) }
                }

                notificationService.notify(
                    NotificationHelper.NotificationData(
                        title = notification.title,
                        message = notification.body,
                        action = createPendingIntent(message.data),
                        image = image
                    )
                )
            }
        }
    }

    private fun handleMessageIfEnabled(message: RemoteMessage) {
        // With reminders disabled the message is dropped, although it has already been logged.
        if (!notificationSharedPreference.isReminderEnabled()) return

        // Data-only messages, with no notification part, produce no notification here.
        if (message.notification != null) {
            getRemoteNotificationMessage(message)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        runSafely {
            // Logging comes before the preference check, so every received message is logged even
            // when reminders are off.
            logRemoteMessage(message)
        }
        handleMessageIfEnabled(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed token is passed to setDeviceToken on every call.
        userRepository.setDeviceToken(token)
    }

    companion object {
        /**
         * Serializes the whole RemoteMessage with Gson and writes it to the debug log.
         */
        private fun logRemoteMessage(message: RemoteMessage) {
            val TAG = "Brightowl-Firebase"
            Log.d(
                TAG,
                Gson().toJson(message)
            )
        }

        /**
         * Prefixes both keys with this class's full name, e.g. "type
         * com.prirevel.app.notifications.MyFirebaseMessagingService", to tell them apart from
         * other custom keys.
         */
        private fun KeyValueBuilder.setCrashlyticsKeys(type: String, url: String) {
            key("type ${MyFirebaseMessagingService::class.java.name}", type)
            key("url ${MyFirebaseMessagingService::class.java.name}", url)
        }
    }
}
