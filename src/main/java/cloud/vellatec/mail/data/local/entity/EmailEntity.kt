/*
 * Room row for one message: address lists are stored as JSON array text, times as epoch
 * milliseconds, and threadId and syncedAt default to the row's id and creation time.
 */
package cloud.vellatec.mail.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "emails")
data class EmailEntity(
    @PrimaryKey val id: String,
    val fromAddress: String,
    val fromName: String,
    val toAddresses: String,   // JSON array string
    val ccAddresses: String = "[]",
    val subject: String,
    val body: String,
    val bodyHtml: String = "",
    val isRead: Boolean = false,
    val isStarred: Boolean = false,
    val folder: String = "INBOX",
    val sentAt: Long,          // epoch millis
    val threadId: String = id,
    val syncedAt: Long = System.currentTimeMillis(),
)
