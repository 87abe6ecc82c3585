package cloud.vellatec.mail.domain.model

import java.time.Instant

/**
 * One mail as the app shows it. List entries from the server carry only a preview in body.
 */
data class Email(
    val id: String,
    val from: String,
    val fromName: String,
    val to: List<String>,
    val cc: List<String>,
    val subject: String,
    val body: String,
    val bodyHtml: String = "",
    val attachments: List<Attachment> = emptyList(),
    val isRead: Boolean,
    val isStarred: Boolean,
    val folder: Folder,
    val sentAt: Instant,
    val threadId: String,
)
