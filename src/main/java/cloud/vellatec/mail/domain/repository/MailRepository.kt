/*
 * Declares mail operations keyed by email id and Folder; only sendEmail reports its outcome as a
 * Result, while the other updates return nothing.
 */
package cloud.vellatec.mail.domain.repository

import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder
import kotlinx.coroutines.flow.Flow

interface MailRepository {
    /**
     * Returns an observable Flow of lists, unlike searchEmails, which returns one list per call.
     */
    fun getEmails(folder: Folder): Flow<List<Email>>
    suspend fun syncFolder(folder: Folder)
    suspend fun getEmail(id: String): Email?
    suspend fun sendEmail(
        to: List<String>,
        cc: List<String>,
        subject: String,
        body: String,
        attachmentIds: List<String>
    ): Result<Unit>
    suspend fun markRead(id: String, read: Boolean)
    suspend fun starEmail(id: String, starred: Boolean)
    suspend fun deleteEmail(id: String)
    suspend fun moveToFolder(id: String, folder: Folder)
    suspend fun searchEmails(query: String): List<Email>
}
