/*
 * Stores a new push token in private preferences and builds mail notifications. showNotification
 * picks a channel from the type, then attaches two PendingIntents keyed by the hash of the mail
 * id. Tapping the notification opens MainActivity with the id. The reply action sends the typed
 * text to NotificationReplyReceiver. The same hash is also the notification id, so a later
 * notification for the same mail replaces the earlier one.
 */
package cloud.vellatec.mail.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput

import cloud.vellatec.mail.MainActivity
import cloud.vellatec.mail.R

/**
 * Speichert FCM-Token-Updates und zeigt Benachrichtigungen auf dem Gerät an.
 */
class VellatecFirebaseService {

    /**
     * Each call overwrites the stored token; apply() writes to disk in the background, not before
     * returning.
     */
    fun onNewToken(context: Context, token: String) {
        // Token wird in SharedPreferences gespeichert
        context.getSharedPreferences("vellatec_prefs", Context.MODE_PRIVATE)
            .edit().putString("fcm_token", token).apply()
    }

    fun showNotification(
        context: Context,
        title: String,
        body: String,
        emailId: String,
        type: String
    ) {
        // Only "new_mail" and "security" map to their own channels; any other type, including an
        // empty one, uses "general".
        val channelId = when (type) {
            "new_mail"  -> "new_mail"
            "security"  -> "security"
            else        -> "general"
        }

        val openIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("email_id", emailId)
            // With SINGLE_TOP, a MainActivity already on top gets this intent through onNewIntent
            // instead of a new instance being created.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The request code is the id's hash, so with FLAG_UPDATE_CURRENT a repeat notification for
        // the same mail updates this PendingIntent's extras instead of adding a second one.
        val pendingOpen = PendingIntent.getActivity(
            context, emailId.hashCode(), openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Reply from the notification: the typed text ("reply_text") goes to NotificationReplyReceiver
        // with the mail's id. Remote input needs a mutable PendingIntent.
        val replyIntent = Intent(context, NotificationReplyReceiver::class.java).putExtra("email_id", emailId)
        // Activity and broadcast PendingIntents are kept apart, so reusing the same request code
        // as pendingOpen does not merge them.
        val pendingReply = PendingIntent.getBroadcast(
            context, emailId.hashCode(), replyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val replyAction = NotificationCompat.Action.Builder(R.drawable.ic_notification, "Antworten", pendingReply)
            .addRemoteInput(RemoteInput.Builder("reply_text").setLabel("Antwort").build())
            .build()

        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingOpen)
            .addAction(replyAction)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        // The same id hash means a second notify for this mail replaces the visible one.
        NotificationManagerCompat.from(context).notify(emailId.hashCode(), notification)
    }
}
