/*
 * Converts summary and detail DTOs into the domain Email, filling nulls with empty strings or "(no
 * subject)" and parsing the timestamp with Instant.parse.
 */
package cloud.vellatec.mail.data.remote.dto

import cloud.vellatec.mail.domain.model.Attachment
import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder
import java.time.Instant

/**
 * A summary has no full body or cc list, so the preview becomes the body, cc stays empty and the
 * message id doubles as threadId.
 */
fun EmailDto.toDomain(folder: Folder = Folder.INBOX): Email = Email(
    id = id, from = from, fromName = fromName ?: "", to = to.map { it.email }, cc = emptyList(),
    subject = subject ?: "(no subject)", body = preview ?: "",
    isRead = isRead, isStarred = isStarred, folder = folder,
    sentAt = Instant.parse(sentAt), threadId = id,
)

/**
 * Attachments get an empty localPath, and a malformed sentAt makes Instant.parse throw
 * DateTimeParseException.
 */
fun MessageDetailDto.toDomain(folder: Folder = Folder.INBOX): Email = Email(
    id = id, from = from, fromName = fromName ?: "", to = to.map { it.email }, cc = cc.map { it.email },
    subject = subject ?: "(no subject)", body = body ?: "", bodyHtml = bodyHtml ?: "",
    attachments = attachments.map { Attachment(id = it.id, name = it.filename, sizeBytes = it.sizeBytes, mimeType = it.contentType ?: "", localPath = "") },
    isRead = isRead, isStarred = isStarred, folder = folder,
    sentAt = Instant.parse(sentAt), threadId = id,
)
