package cloud.vellatec.mail.notifications

import android.content.Context
import android.content.Intent

import androidx.core.app.RemoteInput

import cloud.vellatec.mail.domain.repository.MailRepository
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
    @Inject lateinit var mailRepository: MailRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Returns without sending unless the intent has remote-input results, a "reply_text" entry
        // and an "email_id" extra.
        val results = RemoteInput.getResultsFromIntent(intent) ?: return
        val replyText = results.getCharSequence("reply_text")?.toString() ?: return
        val emailId   = intent.getStringExtra("email_id") ?: return

        // Sending runs on the IO dispatcher, off the main thread that calls onReceive; goAsync keeps
        // the broadcast alive until it is done. The reply goes to the mail's sender under its subject.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val original = mailRepository.getEmail(emailId) ?: return@launch
                sendEmail(
                    to      = listOf(original.from),
                    cc      = emptyList(),
                    subject = "Re: ${original.subject}",
                    body    = replyText
                )
            } finally {
                pending.finish()
            }
        }
    }
}
