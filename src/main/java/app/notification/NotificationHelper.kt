/*
 * Builds, posts and cancels Android notifications for two fixed channels. notify registers the
 * channel on Android O and later, then posts the notification that buildNotification assembles
 * under the data's id. buildNotification starts from createBuilder's shared icon and color, then
 * adds text, optional image styling and progress. When no action is given, tapping opens a
 * PendingIntent for the splash intent. Callers must keep the id to remove the notification later
 * through cancel.
 */
package app.notification

import javax.inject.Inject

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.navigation4.SplashIntentFactory
import app.resources2.DrawableIds
import app.resources2.ViewIds

class NotificationHelper @Inject constructor(
    private val context: Context,
    private val splashNavigationService: SplashIntentFactory
) {

    /**
     * The id string is both the registered channel id and the builder's channel id, so a
     * notification lands in the channel that notify registers.
     */
    enum class ChannelType(val id: String) {
        GENERIC("GENERIC"),
        DOWNLOAD("DOWNLOAD")
    }

    enum class Importance { IMPORTANCE_LOW, IMPORTANCE_DEFAULT, IMPORTANCE_HIGH }

    /**
     * Fields left unset leave that part out. notificationId defaults to the current time in
     * milliseconds truncated to Int, computed for each instance, so default posts get distinct ids
     * unless built in the same millisecond.
     */
    class NotificationData(
        val title: String? = null,
        val message: String? = null,
        val progress: Int? = null,
        val maxProgress: Int? = null,
        val action: PendingIntent? = null,
        val notificationId: Int = System.currentTimeMillis().toInt(),
        val onlyAlertOnce: Boolean = true,
        val subText: String? = null,
        val image: Bitmap? = null,
        val isBigTextStyle: Boolean? = false
    )

    class ChannelData(
        val vibration: Boolean = true,
        val importance: Importance = Importance.IMPORTANCE_HIGH
    )


    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    private fun createBuilder(channelId: ChannelType) =
        NotificationCompat.Builder(context, channelId.id).setSmallIcon(DrawableIds.notificationIcon)
            .setColor(ContextCompat.getColor(context, ViewIds.notificationColor))

    private fun buildNotification(
        channelId: ChannelType,
        data: NotificationData
    ): Notification {
        // Without data.action, the tap intent is the splash intent wrapped by createPendingIntent;
        // auto-cancel removes the notification once it is tapped.
        val builder = createBuilder(channelId)
            .setContentTitle(data.title).setContentText(data.message)
            .setOnlyAlertOnce(data.onlyAlertOnce)
            .setSubText(data.subText)
            .setAutoCancel(true)
            .setContentIntent(data.action ?: createPendingIntent(splashNavigationService.createIntent(context)))



        data.image?.let {
            // A null or false isBigTextStyle shows the image as a big picture; true shows it as
            // the large icon, with the message as the expanded text.
            if (data.isBigTextStyle != true) {
                builder.setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(it)
                )
            } else {
                builder.setLargeIcon(it)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(data.message)
                    )
            }
        }

        data.progress?.let {
            // A null maxProgress makes the bar indeterminate with a maximum of 100: progress 40
            // gives setProgress(100, 40, true), while maxProgress 200 gives a determinate 40 of
            // 200.
            builder.setProgress(
                data.maxProgress ?: 100,
                it,
                data.maxProgress == null
            )
        }

        val baseNotification = builder.build()

        return baseNotification
    }


    private fun getChannelName(channelId: ChannelType): String {
        val name = when (channelId) {
            ChannelType.GENERIC -> "Generic"
            ChannelType.DOWNLOAD -> "Download"
        }
        return name
    }

    private fun getImportanceLevel(importance: Importance): Int {
        return when (importance) {
            Importance.IMPORTANCE_LOW -> NotificationManager.IMPORTANCE_LOW
            Importance.IMPORTANCE_DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
            Importance.IMPORTANCE_HIGH -> NotificationManager.IMPORTANCE_HIGH
        }
    }

    /**
     * NotificationChannel exists only on Android O and later, so this is reached only through the
     * version check in notify.
     */
    private fun createChannel(
        channelId: ChannelType,
        data: ChannelData
    ): NotificationChannel {
        val channel = NotificationChannel(
            channelId.id,
            getChannelName(
                channelId
            ),
            getImportanceLevel(data.importance)
        )

        channel.apply {
            description = when (channelId) {
                ChannelType.GENERIC -> "Generic Channel Notification"
                ChannelType.DOWNLOAD -> "Download Notification"
            }
            setShowBadge(true)
        }

        // Vibration and its pattern are set on the channel only when requested.
        if (data.vibration) {
            channel.apply {
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }
        }

        return channel
    }


    fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    fun createPendingIntent(
        intent: Intent
    ): PendingIntent {

        // Every call uses the same request code; the flags are mutable from Android S on, and
        // immutable and one-shot before it.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                10000,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                10000,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
        }

        return pendingIntent
    }

    fun notify(
        notificationData: NotificationData = NotificationData(),
        channelData: ChannelData = ChannelData(),
        channelId: ChannelType = ChannelType.GENERIC
    ) {

        // The channel is created before each post because on Android O and later a notification
        // needs its channel registered to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = createChannel(channelId, channelData)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(
            notificationData.notificationId,
            buildNotification(
                channelId,
                notificationData
            )
        )
    }
}
