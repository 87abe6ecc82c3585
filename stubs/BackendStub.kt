// Stand-in for the mail backend's REST API under /api/v1/ (login with TOTP, mail, calendar, push
// token), served by okhttp3 MockWebServer with state in memory. Replaces the real backend server.
package cloud.vellatec.mail.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.net.InetAddress
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

val FOLDER_TYPES = listOf("inbox", "sent", "archive", "trash")

class BackendStub(seedJson: String) {
    data class Account(val email: String, val password: String, val displayName: String, val totpSecret: String?)

    data class Mail(
        val id: String, val owner: String, var folder: String, val from: String, val fromName: String,
        val to: List<String>, val cc: List<String>, val subject: String, val body: String,
        val receivedAt: Instant, var isRead: Boolean, var isStarred: Boolean,
        val attachmentIds: List<String> = emptyList(),
    )

    data class Event(
        val id: String, val owner: String, val title: String, val description: String?, val location: String?,
        val startAt: String, val endAt: String, val allDay: Boolean,
    )

    private class Reply(val code: Int, val body: Any? = null)

    private val gson = Gson()
    private val server = MockWebServer()
    val accounts: List<Account>
    private val mails = mutableListOf<Mail>()
    private val events = mutableListOf<Event>()
    private val folderIds = FOLDER_TYPES.associateWith { "fld-" + newId().take(8) }
    private val folderTypes = folderIds.entries.associate { (type, id) -> id to type }
    private val tokens = mutableMapOf<String, String>()      // access token -> account email
    private val mfaSessions = mutableMapOf<String, String>() // MFA session id -> account email
    private val pushTokens = mutableMapOf<String, String>()  // account email -> FCM token

    var url = ""
        private set

    init {
        val seed = gson.fromJson(seedJson, JsonObject::class.java)
        accounts = seed.objects("accounts").map {
            Account(it.req("email"), it.req("password"), it.str("display_name") ?: "", it.str("totp_secret"))
        }
        seed.objects("mails").mapTo(mails) {
            require(it.req("folder") in FOLDER_TYPES) { "seed: unknown folder in ${it.req("id")}" }
            Mail(
                it.req("id"), it.req("owner"), it.req("folder"), it.req("from"), it.str("from_name") ?: "", it.list("to"),
                it.list("cc"), it.str("subject") ?: "", it.str("body") ?: "", instant(it.req("received_at")),
                it.bool("is_read"), it.bool("is_starred"),
            )
        }
        seed.objects("events").mapTo(events) { it.toEvent(it.req("id"), it.req("owner")) }
    }

    fun start(port: Int = 0): Int {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING // handle() prints the one line
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        url = "http://127.0.0.1:${server.port}/api/v1/"
        return server.port
    }

    fun shutdown() = server.shutdown()

    // Read access for tests; mails come newest first. All return copies.
    fun mails(email: String): List<Mail> = synchronized(this) { owned(email).map { it.copy() } }
    fun events(email: String): List<Event> = synchronized(this) { events.filter { it.owner == email } }
    fun pushToken(email: String): String? = synchronized(this) { pushTokens[email] }
    fun folderId(type: String): String = folderIds.getValue(type)

    private fun handle(request: RecordedRequest): MockResponse {
        val reply = try {
            synchronized(this) { route(request) }
        } catch (e: RuntimeException) { // malformed JSON, missing fields, unparseable times
            Reply(400, mapOf("detail" to e.toString()))
        }
        println("${request.method} ${request.path} -> ${reply.code}")
        val response = MockResponse().setResponseCode(reply.code)
        return if (reply.body == null) response
            else response.setHeader("Content-Type", "application/json").setBody(gson.toJson(reply.body))
    }

    private fun route(req: RecordedRequest): Reply {
        val url = req.requestUrl ?: return Reply(404)
        if (url.pathSegments.take(2) != listOf("api", "v1")) return Reply(404)
        val p = url.pathSegments.drop(2)
        fun on(method: String, vararg pattern: String) = req.method == method && p.size == pattern.size &&
            pattern.indices.all { pattern[it] == "*" || pattern[it] == p[it] }
        val body by lazy {
            req.body.readUtf8().let { if (it.isBlank()) JsonObject() else gson.fromJson(it, JsonObject::class.java) }
        }

        if (on("POST", "auth", "login")) return login(body)
        if (on("POST", "auth", "totp")) return verifyTotp(body)
        val token = req.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val user = token?.let { tokens[it] } ?: return Reply(401)
        return when {
            on("POST", "auth", "logout") -> Reply(204).also { tokens.remove(token) }
            on("POST", "devices", "fcm-token") -> Reply(204).also { pushTokens[user] = body.req("fcm_token") }
            on("GET", "mail", "folders") -> Reply(200, FOLDER_TYPES.map { folderJson(user, it) })
            on("GET", "mail", "folders", "*", "messages") -> folderTypes[p[2]]
                ?.let { type -> Reply(200, owned(user).filter { it.folder == type }.map { it.summaryJson() }) }
                ?: Reply(404)
            on("GET", "mail", "messages", "*") -> mailOf(user, p[2])?.let { Reply(200, it.detailJson()) } ?: Reply(404)
            on("POST", "mail", "messages") -> compose(user, body)
            on("POST", "mail", "messages", "*", "actions") -> action(user, p[2], body)
            on("GET", "mail", "search") -> url.queryParameter("q").orEmpty().let { q ->
                Reply(200, owned(user).filter { m ->
                    listOf(m.subject, m.body, m.from, m.fromName).any { it.contains(q, ignoreCase = true) }
                }.map { it.summaryJson() })
            }
            on("GET", "calendar", "events") -> {
                val from = instant(url.queryParameter("start") ?: "")
                val until = instant(url.queryParameter("end") ?: "")
                // Overlap; an event without duration counts when its start lies in the range.
                Reply(200, events.filter { it.owner == user }
                    .filter { instant(it.startAt) < until && (instant(it.endAt) > from || instant(it.startAt) >= from) }
                    .sortedBy { instant(it.startAt) }.map { it.json() })
            }
            on("POST", "calendar", "events") -> body.toEvent(newId(), user).let { events += it; Reply(201, it.json()) }
            on("DELETE", "calendar", "events", "*") ->
                if (events.removeIf { it.id == p[2] && it.owner == user }) Reply(204) else Reply(404)
            else -> Reply(404)
        }
    }

    private fun login(body: JsonObject): Reply {
        val account = accounts.find { it.email.equals(body.str("email"), ignoreCase = true) && it.password == body.str("password") }
            ?: return Reply(401)
        if (account.totpSecret == null) return issueToken(account.email)
        val session = newId()
        mfaSessions[session] = account.email
        return Reply(200, mapOf("totp_required" to true, "mfa_session_id" to session))
    }

    private fun verifyTotp(body: JsonObject): Reply {
        val session = body.str("mfa_session_id")
        val email = session?.let { mfaSessions[it] } ?: return Reply(401)
        val secret = accounts.first { it.email == email }.totpSecret!!
        val now = System.currentTimeMillis()
        if ((-1..1).none { totp(secret, now + it * 30_000L) == body.str("code") }) return Reply(401)
        mfaSessions.remove(session)
        return issueToken(email)
    }

    private fun issueToken(email: String) =
        newId().let { tokens[it] = email; Reply(200, mapOf("access_token" to it, "token_type" to "bearer")) }

    private fun compose(user: String, body: JsonObject): Reply {
        val to = body.list("to")
        val subject = body.str("subject") ?: ""
        val cc = body.list("cc")
        val bcc = body.list("bcc")
        if (to.isEmpty() && cc.isEmpty() && bcc.isEmpty()) return Reply(400)
        val sender = accounts.first { it.email == user }
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        fun copy(owner: String, folder: String, read: Boolean) = Mail(
            newId(), owner, folder, sender.email, sender.displayName, to, cc, subject, body.str("body_text") ?: "",
            now, read, false, body.list("attachment_ids"),
        )
        (to + cc + bcc).mapNotNull { r -> accounts.find { it.email.equals(r, ignoreCase = true) }?.email }
            .distinct().forEach { mails += copy(it, "inbox", false) }
        mails += copy(user, "sent", true)
        return Reply(201)
    }

    private fun action(user: String, id: String, body: JsonObject): Reply {
        val mail = mailOf(user, id) ?: return Reply(404)
        when (body.str("action")) {
            "read" -> mail.isRead = true
            "unread" -> mail.isRead = false
            "star" -> mail.isStarred = true
            "unstar" -> mail.isStarred = false
            "move" -> mail.folder = folderTypes[body.str("folder_id")] ?: return Reply(400)
            "delete" -> mails.remove(mail)
            else -> return Reply(400)
        }
        return Reply(204)
    }

    private fun owned(user: String) = mails.filter { it.owner == user }.sortedByDescending { it.receivedAt }

    private fun mailOf(user: String, id: String) = mails.find { it.id == id && it.owner == user }

    private fun folderJson(user: String, type: String): Map<String, Any> {
        val inFolder = mails.filter { it.owner == user && it.folder == type }
        return mapOf(
            "id" to folderIds.getValue(type), "name" to type.replaceFirstChar { it.uppercase() }, "folder_type" to type,
            "message_count" to inFolder.size, "unread_count" to inFolder.count { !it.isRead },
        )
    }

    private fun Mail.summaryJson() = mapOf(
        "id" to id, "from_address" to from, "from_name" to fromName, "to_addresses" to to.map { mapOf("email" to it) },
        "subject" to subject, "preview" to body.take(100), "is_read" to isRead, "is_starred" to isStarred,
        "is_draft" to false, "has_attachments" to false, "received_at" to receivedAt.toString(),
    )

    private fun Mail.detailJson() = summaryJson() - "preview" + mapOf(
        "cc_addresses" to cc.map { mapOf("email" to it) }, "body_text" to body, "body_html" to "",
        "attachments" to emptyList<Any>(),
    )

    private fun Event.json() = mapOf(
        "id" to id, "calendar_id" to "default", "title" to title, "description" to description, "location" to location,
        "start_at" to startAt, "end_at" to endAt, "all_day" to allDay, "color" to null, "reminder_minutes" to 15,
        "attendees" to emptyList<Any>(), "is_cancelled" to false,
    )
}

// An event from a seed entry or a create request; a blank title or an unparseable time throws (400).
private fun JsonObject.toEvent(id: String, owner: String): BackendStub.Event {
    require(str("title").orEmpty().isNotBlank()) { "title required" }
    instant(req("start_at"))
    instant(req("end_at"))
    return BackendStub.Event(id, owner, req("title"), str("description"), str("location"), req("start_at"), req("end_at"), bool("all_day"))
}

private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
private fun JsonObject.req(key: String): String = str(key) ?: throw IllegalArgumentException("$key missing")
private fun JsonObject.bool(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
private fun JsonObject.list(key: String): List<String> = (get(key) as? JsonArray)?.map { it.asString } ?: emptyList()
private fun JsonObject.objects(key: String): List<JsonObject> = (get(key) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()

// ISO-8601 with offset; a '+' that arrived unencoded in a query string reads as a space.
private fun instant(text: String): Instant = OffsetDateTime.parse(text.replace(' ', '+')).toInstant()

private fun newId() = UUID.randomUUID().toString()

/** Args: [port, default 8080] [seed file, default stubs/seed.json]. Serves until killed. */
fun main(args: Array<String>) {
    val stub = BackendStub(File(args.getOrNull(1) ?: "stubs/seed.json").readText())
    stub.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Backend stub at ${stub.url}")
    CountDownLatch(1).await()
}
