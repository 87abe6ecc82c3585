/*
 * Room access interface for the emails table: a folder listing exposed as a Flow, lookup and text
 * search, REPLACE-based upserts, single-column updates by id, and deletion of rows by sync time.
 */
package cloud.vellatec.mail.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import cloud.vellatec.mail.data.local.entity.EmailEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface EmailDao {
    /**
     * Room emits this list again whenever the emails table changes, newest sentAt first.
     */
    @Query("SELECT * FROM emails WHERE folder = :folder ORDER BY sentAt DESC")
    fun getEmailsByFolder(folder: String): Flow<List<EmailEntity>>

    @Query("SELECT * FROM emails WHERE id = :id")
    suspend fun getEmailById(id: String): EmailEntity?

    @Query("SELECT * FROM emails WHERE subject LIKE '%' || :query || '%' OR body LIKE '%' || :query || '%' OR fromAddress LIKE '%' || :query || '%' ORDER BY sentAt DESC")
    suspend fun searchEmails(query: String): List<EmailEntity>

    /**
     * REPLACE deletes any row with the same id and inserts the new one, so every column, syncedAt
     * included, is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEmails(emails: List<EmailEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEmail(email: EmailEntity)

    @Query("UPDATE emails SET isRead = :read WHERE id = :id")
    suspend fun markRead(id: String, read: Boolean)

    @Query("UPDATE emails SET isStarred = :starred WHERE id = :id")
    suspend fun starEmail(id: String, starred: Boolean)

    @Query("DELETE FROM emails WHERE id = :id")
    suspend fun deleteEmail(id: String)

    @Query("UPDATE emails SET folder = :folder WHERE id = :id")
    suspend fun moveToFolder(id: String, folder: String)

    /**
     * Deletes rows in one folder whose syncedAt is older than before; with before = now −
     * 3,600,000 ms, rows not upserted in the last hour go, and markRead or moveToFolder do not
     * refresh syncedAt.
     */
    @Query("DELETE FROM emails WHERE folder = :folder AND syncedAt < :before")
    suspend fun evictStale(folder: String, before: Long)
}
