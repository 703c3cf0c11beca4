/*
 * Groups a notification's title and message with its Intent.
 */
package app.download

import android.content.Intent

class NotificationContent(
    val title: String,
    val message: String,
    val action: Intent
)
