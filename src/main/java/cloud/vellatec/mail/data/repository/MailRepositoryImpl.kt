/*
 * Keeps a local email store in step with a remote mail API and serves reads from it. Folder lists
 * come only from the local store as a Flow. syncFolder pulls a folder's messages from the server,
 * upserts them and evicts stale rows. Single-message reads and searches try the network first and
 * fall back to local data. Read, star, move and delete changes are written locally before the
 * server call, and failures of that call are not reported. Server folder IDs are kept in an
 * in-memory map shared by sync and move.
 */
package cloud.vellatec.mail.data.repository

import cloud.vellatec.mail.data.local.dao.EmailDao
import cloud.vellatec.mail.data.local.entity.toDomain
import cloud.vellatec.mail.data.local.entity.toEntity
import cloud.vellatec.mail.data.remote.api.MailApiService
import cloud.vellatec.mail.data.remote.dto.ComposeEmailRequest
import cloud.vellatec.mail.data.remote.dto.MessageActionRequest
import cloud.vellatec.mail.data.remote.dto.toDomain
import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.repository.MailRepository
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// ── Repository implementation ─────────────────────────────────────────────────

@Singleton
class MailRepositoryImpl @Inject constructor(
    private val api: MailApiService,
    private val dao: EmailDao,
    internal val gson: Gson
) : MailRepository {

    // Maps folder type -> server folder ID, populated on first use
    private val folderIdCache = mutableMapOf<String, String>()

    /**
     * Cache keys are the server's folderType strings, but the lookup uses the lowercased enum
     * name, so a folder resolves only if the two match. A miss refetches the whole folder list on
     * every call, and a failed fetch leaves the cache unchanged and returns null.
     */
    private suspend fun resolveFolderId(folder: Folder): String? {
        val type = folder.name.lowercase()
        return folderIdCache[type] ?: run {
            val resp = api.getFolders()
            if (resp.isSuccessful) {
                resp.body()?.forEach { f -> folderIdCache[f.folderType] = f.id }
            }
            folderIdCache[type]
        }
    }

    override fun getEmails(folder: Folder): Flow<List<Email>> =
        dao.getEmailsByFolder(folder.name).map { list -> list.map { it.toDomain(gson) } }

    override suspend fun getEmail(id: String): Email? {
        // A thrown error or a null body falls back to the local copy. A remote hit is written
        // through first, under the folder the local copy is stored in.
        val local = dao.getEmailById(id)?.toDomain(gson)
        // The remote DTO is given the local copy's folder, or INBOX when nothing is stored
        // locally.
        val remote = runCatching { api.getMessage(id).body()?.toDomain(local?.folder ?: Folder.INBOX) }.getOrNull()
        return if (remote != null) {
            dao.upsertEmail(remote.toEntity(gson))
            remote
        } else {
            local
        }
    }

    override suspend fun syncFolder(folder: Folder) {
        // An unresolvable folder ID, an unsuccessful response or a null body ends the sync without
        // touching local rows.
        val folderId = resolveFolderId(folder) ?: return
        val response = api.getMessages(folderId)
        if (!response.isSuccessful) return
        val remote = response.body() ?: return
        val entities = remote.map { dto -> dto.toDomain(folder).toEntity(gson) }
        dao.upsertEmails(entities)
        // Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        val ttlMs = 7L * 24 * 60 * 60 * 1000
        dao.evictStale(folder.name, System.currentTimeMillis() - ttlMs)
    }

    override suspend fun sendEmail(
        to: List<String>,
        cc: List<String>,
        subject: String,
        body: String,
        attachmentIds: List<String>
    ): Result<Unit> = runCatching {
        // The BCC list is always sent empty.
        val response = api.composeEmail(
            ComposeEmailRequest(to, cc, emptyList(), subject, body, attachmentIds = attachmentIds)
        )
        // Throwing here turns a non-success response into a failed Result that carries the HTTP
        // status code.
        if (!response.isSuccessful) throw IllegalStateException("Send failed: ${response.code()}")
    }

    override suspend fun markRead(id: String, read: Boolean) {
        // The local change stands even if the server call throws, because runCatching discards the
        // error.
        dao.markRead(id, read)
        runCatching { api.messageAction(id, MessageActionRequest(if (read) "read" else "unread")) }
    }

    override suspend fun starEmail(id: String, starred: Boolean) {
        dao.starEmail(id, starred)
        runCatching { api.messageAction(id, MessageActionRequest(if (starred) "star" else "unstar")) }
    }

    override suspend fun moveToFolder(id: String, folder: Folder) {
        dao.moveToFolder(id, folder.name)
        // The local folder changes even when the target ID cannot be resolved. In that case no
        // server request is made.
        val targetId = resolveFolderId(folder) ?: return
        runCatching { api.messageAction(id, MessageActionRequest("move", targetId)) }
    }

    override suspend fun deleteEmail(id: String) {
        dao.deleteEmail(id)
        runCatching { api.messageAction(id, MessageActionRequest("delete")) }
    }

    override suspend fun searchEmails(query: String): List<Email> {
        // Only a thrown error or a null body falls back to local search. An empty remote list is
        // returned as it is.
        val remote = runCatching { api.searchEmails(query).body()?.map { it.toDomain() } }.getOrNull()
        return remote ?: dao.searchEmails(query).map { it.toDomain(gson) }
    }
}
