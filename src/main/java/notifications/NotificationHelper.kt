/*
 * Builds a high-priority, auto-cancelling notification that opens the given activity intent when
 * tapped. buildNotification wraps the intent in an immutable PendingIntent and makes sure the
 * "gcm_channel" channel exists through createChannel. It then fills a NotificationCompat builder
 * with the app's colour, small icon, text, default sound, vibration pattern and light pattern. On
 * Android O and later a notification needs an existing channel, so createChannel runs on every
 * build and does nothing once the channel is registered.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.evsario.messaging_service.MessagingColorIds
import com.evsario.messaging_service.MessagingDrawableIds
import com.evsario.messaging_service.MessagingStringIds

object NotificationHelper {
    /**
     * The same text is used for the collapsed line, the ticker and the expanded big-text style, so
     * long messages can be read in full when expanded.
     */
    fun buildNotification(
        context: Context,
        icon: Bitmap?,
        text: String,
        title: String,
        intent: Intent
    ): Notification {
        // Create pending intent for the notification
        val pendingIntent = PendingIntent.getActivity(
            context,
            100,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Create notification channel for Android Oreo and above
        createChannel(context)

        // Build the notification
        return NotificationCompat.Builder(context, "gcm_channel")
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setLargeIcon(icon)
            .setColor(ContextCompat.getColor(context, MessagingColorIds.colorResource))
            .setSmallIcon(MessagingDrawableIds.drawableResource)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setLights(Color.BLUE, 3000, 3000)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentText(text)
            .setTicker(text)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .build()
    }

    private fun createChannel(context: Context) {
        // Channels exist only from API 26, so older devices skip this and rely on the sound,
        // vibration and light settings given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left as it is, so its name and importance are not updated by
            // later calls.
            if (mNotificationManager.getNotificationChannel("gcm_channel") == null) {
                val notificationChannel = NotificationChannel(
                    "gcm_channel",
                    context.getString(MessagingStringIds.stringResource),
                    NotificationManager.IMPORTANCE_HIGH
                )
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}
