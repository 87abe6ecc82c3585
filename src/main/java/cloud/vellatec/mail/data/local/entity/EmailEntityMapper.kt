/*
 * Converts between the Room row and the domain Email, using a supplied Gson to turn address lists
 * into JSON text and back, and Instants into epoch milliseconds.
 */
@file:JvmName("EmailEntityKt")

package cloud.vellatec.mail.data.local.entity

import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder

import com.google.gson.Gson

import java.time.Instant

/**
 * A stored folder name that matches no Folder constant is read as Folder.INBOX instead of
 * throwing.
 */
fun EmailEntity.toDomain(gson: Gson): Email = Email(
    id = id,
    from = fromAddress,
    fromName = fromName,
    to = gson.fromJson(toAddresses, Array<String>::class.java).toList(),
    cc = gson.fromJson(ccAddresses, Array<String>::class.java).toList(),
    subject = subject,
    body = body,
    bodyHtml = bodyHtml,
    isRead = isRead,
    isStarred = isStarred,
    folder = runCatching { Folder.valueOf(folder) }.getOrDefault(Folder.INBOX),
    sentAt = Instant.ofEpochMilli(sentAt),
    threadId = threadId,
)

/**
 * syncedAt is not passed, so each converted row gets the current time, which evictStale later
 * compares against.
 */
fun Email.toEntity(gson: Gson): EmailEntity = EmailEntity(
    id = id,
    fromAddress = from,
    fromName = fromName,
    toAddresses = gson.toJson(to),
    ccAddresses = gson.toJson(cc),
    subject = subject,
    body = body,
    bodyHtml = bodyHtml,
    isRead = isRead,
    isStarred = isStarred,
    folder = folder.name,
    sentAt = sentAt.toEpochMilli(),
    threadId = threadId,
)
