package cloud.vellatec.mail.notifications

import android.content.Context
import android.content.Intent

import androidx.core.app.RemoteInput

import cloud.vellatec.mail.domain.usecase.SendEmailUseCase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Empfängt Antworten aus der "Reply"-Aktion in Benachrichtigungen.
 * Sendet die E-Mail direkt im Hintergrund.
 */
@AndroidEntryPoint
class NotificationReplyReceiver : Hilt_NotificationReplyReceiver() {

    @Inject lateinit var sendEmail: SendEmailUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Returns without sending unless the intent has remote-input results, a "reply_text" entry
        // and an "email_id" extra.
        val results = RemoteInput.getResultsFromIntent(intent) ?: return
        val replyText = results.getCharSequence("reply_text")?.toString() ?: return
        val emailId   = intent.getStringExtra("email_id") ?: return

        // Sending runs on the IO dispatcher, off the main thread that calls onReceive.
        CoroutineScope(Dispatchers.IO).launch {
            sendEmail(
                to      = emptyList(),
                cc      = emptyList(),
                subject = "re:$emailId",
                body    = replyText
            )
        }
    }
}
