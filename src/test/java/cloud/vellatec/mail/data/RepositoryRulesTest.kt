/*
 * Builds the repositories by hand from the same NetworkModule and DatabaseModule providers the app
 * uses, pointed at the stub, and checks the rules they keep. Mail detail and search fall back to
 * the local database when the server is down. Folder ids are fetched once per repository. A folder
 * sync evicts that folder's week-old rows, and sending carries attachment ids. Login and TOTP
 * store or withhold the token, logout clears it offline, and a missing event end defaults to the
 * start.
 */
package cloud.vellatec.mail.data

import cloud.vellatec.mail.AppTestBase
import cloud.vellatec.mail.data.local.entity.EmailEntity
import cloud.vellatec.mail.data.remote.AuthInterceptor
import cloud.vellatec.mail.data.repository.AuthRepositoryImpl
import cloud.vellatec.mail.data.repository.CalendarRepositoryImpl
import cloud.vellatec.mail.data.repository.MailRepositoryImpl
import cloud.vellatec.mail.di.DatabaseModule
import cloud.vellatec.mail.di.NetworkModule
import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.repository.LoginResult
import cloud.vellatec.mail.stub.totp
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the data jobs rest on, through the repositories joined as the app's Dagger modules
 * join them. Mail tests use folders other than INBOX, which the app's own sync worker may fill.
 */
class RepositoryRulesTest : AppTestBase() {
    private val gson = NetworkModule.provideGson()
    /**
     * Built on first use inside a test, so every test instance gets its own client.
     */
    private val api by lazy {
        NetworkModule.provideMailApi(NetworkModule.provideRetrofit(NetworkModule.provideOkHttp(AuthInterceptor(app)), gson))
    }
    /**
     * closeDb calls close on this lazy value, so a test that never used the database still opens
     * it there first.
     */
    private val db by lazy { DatabaseModule.provideDatabase(app) }
    private val dao by lazy { DatabaseModule.provideEmailDao(db) }
    private fun mailRepo() = MailRepositoryImpl(api, dao, gson)

    @After
    fun closeDb() = db.close()

    @Test
    fun getEmailWritesServerCopyThroughInItsOwnFolderAndFallsBackToIt() = runBlocking {
        signIn()
        val repo = mailRepo()
        repo.syncFolder(Folder.SENT)
        // getEmail writes the server copy into the database, but the row keeps the folder it was
        // synced under.
        repo.getEmail("m4")
        assertEquals("SENT", dao.getEmailById("m4")!!.folder) // moved to INBOX before the mend
        // m5 was never synced here, so it comes from the server and is stored; after shutdown, the
        // same call must be answered from that row.
        assertEquals("Your new laptop", repo.getEmail("m5")!!.subject) // not stored before
        stub.shutdown()
        assertEquals("Your new laptop", repo.getEmail("m5")?.subject)
    }

    @Test
    fun searchAsksServerAndFallsBackToStoredMails() = runBlocking {
        signIn()
        val repo = mailRepo()
        // Nothing is stored yet, so this result can only come from the server's search.
        assertEquals(listOf("m4"), repo.searchEmails("Leipzig").map { it.id }) // nothing stored yet
        repo.syncFolder(Folder.ARCHIVE)
        stub.shutdown()
        // With the server down, the answer comes from the rows the ARCHIVE sync stored.
        assertEquals(listOf("m5"), repo.searchEmails("laptop").map { it.id })
    }

    @Test
    fun syncLooksFolderIdsUpOnlyOnce() = runBlocking {
        signIn()
        val repo = mailRepo()
        repo.syncFolder(Folder.SENT)
        val out = System.out
        // The stub prints one line per request as method, path, arrow and status; System.out is
        // swapped to capture only the second sync, and finally restores it even if the sync
        // throws.
        val log = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) } // the stand-in's request lines
        try { repo.syncFolder(Folder.SENT) } finally { System.setOut(out) }
        // Exactly one folder request, the SENT messages by id; a fresh GET /api/v1/mail/folders
        // for the id list would also pass the filter and fail this.
        assertEquals(listOf("GET /api/v1/mail/folders/${stub.folderId("sent")}/messages -> 200"),
            log.toString().lines().filter { it.startsWith("GET /api/v1/mail/folders") })
    }

    @Test
    fun syncEvictsRowsOfItsFolderSyncedOverAWeekAgo() = runBlocking {
        signIn()
        val now = System.currentTimeMillis()
        // syncedAt lies the given number of days before now, at 86_400_000 ms per day, so 8 days
        // is past one week and 6 is within it.
        fun row(id: String, folder: String, days: Long) = EmailEntity(id, "x@example.com", "", "[]",
            subject = id, body = "", folder = folder, sentAt = 0, syncedAt = now - days * 86_400_000)
        // m4 exists on the server under sent, old does not, new is recent, and a belongs to
        // ARCHIVE, which a SENT sync leaves alone.
        dao.upsertEmails(listOf(row("m4", "SENT", 8), row("old", "SENT", 8), row("new", "SENT", 6), row("a", "ARCHIVE", 8)))
        val repo = mailRepo().apply { syncFolder(Folder.SENT) }
        // getEmails returns a Flow, and first() takes its current list: old is evicted while new,
        // though unknown to the server, is kept.
        assertEquals(listOf("m4", "new"), repo.getEmails(Folder.SENT).first().map { it.id })
        assertNotNull(dao.getEmailById("a"))
    }

    @Test
    fun sentMailCarriesItsAttachmentIds() = runBlocking {
        signIn()
        // getOrThrow turns a failed send into a test failure carrying its cause.
        mailRepo().sendEmail(listOf("ben@example.com"), emptyList(), "Slides", "Anbei.", listOf("att-1")).getOrThrow()
        assertEquals(listOf("att-1"), stub.mails("ben@example.com").single { it.subject == "Slides" }.attachmentIds)
    }

    @Test
    fun passwordLoginStoresTokenAndLogoutClearsItWithServerDown() = runBlocking {
        // There is no signIn here: the test starts signed out because the base class clears the
        // token store.
        val auth = AuthRepositoryImpl(api, app)
        assertTrue(auth.login("anna@example.com", "wrong").isFailure)
        assertFalse(auth.isLoggedIn().first())
        assertEquals(LoginResult.Success, auth.login("anna@example.com", "anna-pass").getOrThrow())
        assertTrue(auth.isLoggedIn().first())
        stub.shutdown()
        // The server is down, yet logout must still clear the local token.
        auth.logout()
        assertFalse(auth.isLoggedIn().first())
    }

    @Test
    fun totpAccountGetsTokenOnlyForRightCode() = runBlocking {
        val auth = AuthRepositoryImpl(api, app)
        val mfa = auth.login("ben@example.com", "ben-pass").getOrThrow() as LoginResult.MfaRequired
        assertFalse(auth.isLoggedIn().first())
        val secret = stub.accounts.first { it.email == "ben@example.com" }.totpSecret!!
        val now = System.currentTimeMillis()
        // Picks the first of 000000 to 000005 that matches no code within two steps of now, wider
        // than the stub's one-step window, so it stays wrong even if a step boundary passes.
        val wrong = (0..5).map { "%06d".format(it) }.first { c -> (-2..2).none { totp(secret, now + it * 30_000L) == c } }
        assertTrue(auth.verifyTotp(mfa.sessionId, wrong).isFailure)
        assertFalse(auth.isLoggedIn().first())
        assertTrue(auth.verifyTotp(mfa.sessionId, totp(secret)).isSuccess)
        assertTrue(auth.isLoggedIn().first())
    }

    @Test
    fun eventWithoutEndEndsAtItsStart() = runBlocking {
        signIn()
        val start = Instant.parse("2026-12-10T09:00:00Z")
        // The end is passed as null; both the returned event and the server's copy must end at the
        // start.
        val event = CalendarRepositoryImpl(api).createEvent("Call", null, null, start, null, false).getOrThrow()
        assertEquals(start, event.endAt)
        assertEquals(start, OffsetDateTime.parse(stub.events("anna@example.com").single { it.title == "Call" }.endAt).toInstant())
    }
}
